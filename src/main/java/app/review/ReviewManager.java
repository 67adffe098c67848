package app.review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import jf.i_2;

/**
 * Each ReviewInfo passed to launchReviewFlow comes from requestReviewFlow.
 */
public interface ReviewManager {
    i_2<ReviewInfo> requestReviewFlow();

    i_2<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
