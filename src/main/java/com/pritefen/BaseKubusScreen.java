package com.pritefen;

import com.pritefen.article.ArticleDetailNativeFragmentInjector;
import com.pritefen.feedback.FeedbackFragmentInjector;
import com.pritefen.game.GamesDestinationFragmentInjector;
import com.pritefen.mijnomgeving.MijnOmgevingFragment;
import com.pritefen.push.PushChannelsListFragmentInjector;
import com.pritefen.push.PushTagDetailsFragmentInjector;
import com.pritefen.readlater.ReadLaterFragmentInjector;
import com.pritefen.section.SectionFragmentInjector;
import com.pritefen.settings.SettingsFragmentInjector;
import com.pritefen.settings.dynamic.view.ZalbeNorFragmentInjector;
import com.pritefen.supermenu.SuperMenuFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The per-fragment component. The Hilt fragment bases cast generatedComponent() to their injector
 * interface, so this implements each of them.
 */
public abstract class BaseKubusScreen implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, FeedbackFragmentInjector,
    GamesDestinationFragmentInjector, PushTagDetailsFragmentInjector,
    PushChannelsListFragmentInjector, ReadLaterFragmentInjector, SectionFragmentInjector,
    SettingsFragmentInjector, SuperMenuFragmentInjector, ArticleDetailNativeFragmentInjector,
    ZalbeNorFragmentInjector {

  public abstract void injectMijnOmgevingFragment(MijnOmgevingFragment fragment);
}
