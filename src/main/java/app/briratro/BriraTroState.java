package app.briratro;

/** A step of the "Tutup Sesi" dialog, rendered by BriraTroCollector. */
public interface BriraTroState {
}
