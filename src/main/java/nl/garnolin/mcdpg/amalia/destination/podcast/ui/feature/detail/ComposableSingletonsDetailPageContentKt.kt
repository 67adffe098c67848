/*
 * Keeps composable lambdas as fields of one object, so each one is created once and reused. Two
 * are list-item bodies: a loading row and a bottom spacer. The other three form a nested chain.
 * lambda_5 hands lambda_4 to PreviewScreenSizeCategoryProvider. lambda_4 puts lambda_3 into a
 * Scaffold. lambda_3 builds DetailPageContent from DetailMockData, using the scaffold's inner
 * padding. Each link reads the next field only when its own body runs. That happens after the
 * object is fully initialized, so the declaration order of these fields does not matter.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import nl.garnolin.mcdpg.amalia.common.compose.preview.PreviewScreenSizeCategoryProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.providers.ItemsProviderList
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.LoadMoreRow
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters

public object `ComposableSingletonsDetailPageContentKt` {
  /**
   * This item body only shows LoadMoreRow; its LazyItemScope receiver means it can only run as an
   * item of a lazy list.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    LoadMoreRow()
  }

  // Trailing list element with platform spacing and 50dp bottom padding
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(
      Modifier.padding(bottom = 50.dp).amaliaPlatformSpacing().navigationBarsPadding(),
    )
  }

  /**
   * isoptimized is true for every screen size category except Small. The same flag picks the width
   * fraction from ScreenSizeDimensionCalculator, so the layout choice and the width stay
   * consistent. The play-circle drawable supplies the painter, favourites are EMPTY and all three
   * callbacks do nothing. The Scaffold's innerPadding is applied before fillMaxWidth, so the
   * content is inset by whatever padding the Scaffold reports.
   */
  internal val lambda_3: @Composable (innerPadding: PaddingValues) -> Unit = { innerPadding ->
    val isoptimized: Boolean = LocalScreenSizeCategory.current != ScreenSizeCategory.Small
    val calculator = ScreenSizeDimensionCalculator()
    DetailPageContent(
      ItemsProviderList(DetailMockData.detailPageItems),
      FavouritesParameters.EMPTY,
      painterResource(R.drawable.mcdpg_podcast_destination_ic_play_circle),
      isoptimized,
      true,
      false,
      {},
      calculator.getContentWidthFraction(isoptimized),
      {},
      {},
      Modifier.padding(innerPadding).fillMaxWidth()
    )
  }

  /**
   * Passes lambda_3 as the Scaffold's content, and the Scaffold supplies the innerPadding that
   * lambda_3 reads.
   */
  internal val lambda_4: @Composable () -> Unit = {
    Scaffold(content = lambda_3)
  }

  /**
   * This is the outermost entry of the chain, so lambda_3's read of LocalScreenSizeCategory
   * happens inside PreviewScreenSizeCategoryProvider.
   */
  internal val lambda_5: @Composable () -> Unit = {
    PreviewScreenSizeCategoryProvider(lambda_4)
  }
}
