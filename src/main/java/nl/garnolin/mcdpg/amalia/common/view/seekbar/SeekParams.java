package nl.garnolin.mcdpg.amalia.common.view.seekbar;

/**
 * One progress change of a {@link MCDPGSeekbar}.
 */
public class SeekParams {
    public final MCDPGSeekbar seekBar;
    public final long progress;
    public final float progressFloat;
    public final boolean fromUser;

    SeekParams(MCDPGSeekbar seekBar, long progress, float progressFloat, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.progressFloat = progressFloat;
        this.fromUser = fromUser;
    }
}
