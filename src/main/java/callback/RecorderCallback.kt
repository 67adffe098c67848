package callback

/**
 * Receives what a feedback recorder has recorded.
 */
public interface RecorderCallback
