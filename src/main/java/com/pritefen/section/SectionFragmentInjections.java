/*
 * Stores the given feedback service in the fragment's feedbackService field as is, so a null
 * service stays null.
 */
package com.pritefen.section;

import feedback.UsabillaFeedbackService;

public final class SectionFragmentInjections {

    public static void injectSectionFragmentFields(BaseSectionFragment someFragment, UsabillaFeedbackService usabillaFeedbackService) {
        someFragment.feedbackService = usabillaFeedbackService;
    }
}
