package config

/**
 * Settings for the feedback recorders.
 */
public class RecorderConfig
