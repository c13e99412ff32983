package more

import androidx.fragment.app.Fragment

/** The Lainnya tab. */
class MoreFragment : Fragment()
