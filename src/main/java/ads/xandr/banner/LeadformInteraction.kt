package ads.xandr.banner

/**
 * Enum representing the different types of interactions in the Leadform ad experience.
 * Each interaction has a specific value used for tracking.
 */
enum class LeadformInteraction(val value: String) {
    /**
     * Indicates that the user has clicked to submit the form.
     */
    SUBMIT("leadform-submit-click"),
    
    /**
     * Indicates that the user attempted to submit the form, but encountered an error.
     */
    SUBMIT_FAILURE("leadform-submit-failure-click"),
    
    /**
     * Indicates that the user has clicked out of the leadform ad.
     */
    CLICKOUT("leadform-clickout-click"),
    
    /**
     * Indicates that the user has closed the leadform ad.
     */
    CLOSE("leadform-close-click"),
    
    /**
     * Indicates that the user has cancelled the leadform ad.
     */
    CANCEL("leadform-cancel-click")
}
