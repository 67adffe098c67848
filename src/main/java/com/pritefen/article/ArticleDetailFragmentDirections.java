package com.pritefen.article;

import android.os.Bundle;

import com.mecom.bd.nl.R;

import androidx.navigation.NavDirections;

/**
 * Navigation actions from the article screen that carry arguments.
 */
public class ArticleDetailFragmentDirections {

    /**
     * The read-later login popup: the LoginPopupDialog texts and icon, plus the article to save
     * once the user is logged in and the screen that asked.
     */
    public static NavDirections actionArticleScreenToReadLaterLogin(int description, int icon,
            int title, String articleId, String source) {
        Bundle arguments = new Bundle();
        arguments.putInt("description", description);
        arguments.putInt("icon", icon);
        arguments.putInt("title", title);
        arguments.putString("article_id", articleId);
        arguments.putString("source", source);
        return new Action(R.id.action_article_screen_to_read_later_login, arguments);
    }

    /**
     * The in-app feedback form; an empty form id opens the default form.
     */
    public static NavDirections actionArticleScreenToFeedback(String feedbackFormId) {
        Bundle arguments = new Bundle();
        arguments.putString("feedbackFormId", feedbackFormId);
        return new Action(R.id.action_article_screen_to_feedback, arguments);
    }

    private static class Action implements NavDirections {
        private final int actionId;
        private final Bundle arguments;

        private Action(int actionId, Bundle arguments) {
            this.actionId = actionId;
            this.arguments = arguments;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            return arguments;
        }
    }
}
