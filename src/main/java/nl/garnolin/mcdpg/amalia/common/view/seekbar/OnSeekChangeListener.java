package nl.garnolin.mcdpg.amalia.common.view.seekbar;

/**
 * Receives the changes of a {@link MCDPGSeekbar}: every progress change and the start and end of
 * a drag by the user.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(MCDPGSeekbar seekBar);

    void onStopTrackingTouch(MCDPGSeekbar seekBar);
}
