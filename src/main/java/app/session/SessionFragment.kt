package app.session

import androidx.fragment.app.Fragment

/** The Sesi tab. */
class SessionFragment : Fragment()
