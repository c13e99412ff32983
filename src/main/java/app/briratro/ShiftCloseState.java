package app.briratro;

/** A step of the "Tutup Sesi" dialog, rendered by ShiftCloseCollector. */
public interface ShiftCloseState {
}
