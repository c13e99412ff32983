package app.sheet;

import android.app.Dialog;

import app.ui.Fragment;

/** A fragment shown as a bottom sheet dialog. */
public class SheetDialogFragment extends Fragment {
    public Dialog dialog;
}
