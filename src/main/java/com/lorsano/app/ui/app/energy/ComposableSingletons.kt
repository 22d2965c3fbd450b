/*
 * Holds shared composable lambdas for the energy screen: four 16 dp arrow icons, four centered
 * period labels taken from string resources, and an empty content block. Each is a single `val` on
 * the object, so every caller passes the same lambda instance. The icons use `contentDescription =
 * null`, so accessibility services get no label for them. The label lambdas take a `RowScope`
 * receiver, so they can only be passed to slots that run inside a `Row`.
 */
package com.lorsano.app.ui.app.energy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorsano.app.standalone.R

object ComposableSingletons {
  public val prevSuperIcon: @Composable () -> Unit = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.ic_button_arrow_prev_super),
      contentDescription = null,
      modifier = Modifier.size(16.dp, 16.dp)
    )
  }

  public val prevIcon: @Composable () -> Unit = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.ic_button_arrow_prev),
      contentDescription = null,
      modifier = Modifier.size(16.dp, 16.dp)
    )
  }

  /**
   * `size(16.dp)` sets both width and height, giving the same 16 by 16 box as the two-argument
   * calls in the other icons.
   */
  public val nextIcon: @Composable () -> Unit = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.ic_button_arrow_next),
      contentDescription = null,
      modifier = Modifier.size(16.dp)
    )
  }

  public val nextSuperIcon: @Composable () -> Unit = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.ic_button_arrow_next_super),
      contentDescription = null,
      modifier = Modifier.size(16.dp, 16.dp)
    )
  }

  /**
   * Without a width modifier the day and week labels wrap their content, so `TextAlign.Center`
   * only centers lines within the text's own width.
   */
  public val dayText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(id = R.string.day), textAlign = TextAlign.Center)
  }

  public val weekText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(id = R.string.week), textAlign = TextAlign.Center)
  }

  /**
   * `fillMaxWidth` stretches the month label across the width the row offers, so its text is
   * centered in that whole space.
   */
  public val monthText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(id = R.string.month),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center)
  }

  public val yearText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(id = R.string.year),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center)
  }

  /**
   * Draws nothing, for slots that require some composable content.
   */
  public val emptyContent: @Composable () -> Unit = @Composable {
  }
}
