/*
 * Stand-in for the eu.bambooapps material3 pull-refresh library, which no registry serves. It holds
 * only the members the app calls: rememberPullRefreshState, PullRefreshState, the pullRefresh
 * modifier and PullRefreshIndicator. A downward drag at the top of the content, picked up through
 * nested scrolling, pulls the indicator; releasing it past the threshold calls onRefresh. The
 * indicator shows a CircularProgressIndicator while refreshing and follows the pull otherwise.
 */
package eu.bambooapps.material3.pullrefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

private val RefreshThreshold = 80.dp
private val RefreshingOffset = 56.dp
private val IndicatorSize = 40.dp

/**
 * Creates a [PullRefreshState] that calls [onRefresh] when a pull is released past the threshold.
 * The caller owns [refreshing] and sets it while the refresh runs.
 */
@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
): PullRefreshState {
    val onRefreshState = rememberUpdatedState(onRefresh)
    val density = LocalDensity.current
    val thresholdPx = with(density) { RefreshThreshold.toPx() }
    val refreshingOffsetPx = with(density) { RefreshingOffset.toPx() }
    val state = remember { PullRefreshState(onRefreshState, thresholdPx, refreshingOffsetPx) }
    SideEffect { state.setRefreshing(refreshing) }
    return state
}

/** The pull distance and refreshing flag that [pullRefresh] drives and [PullRefreshIndicator] shows. */
class PullRefreshState internal constructor(
    private val onRefreshState: State<() -> Unit>,
    private val threshold: Float,
    private val refreshingOffset: Float,
) {
    /** How far the pull has gone, as a fraction of the threshold (1 at the threshold). */
    val progress: Float get() = adjustedDistancePulled / threshold

    internal var refreshing by mutableStateOf(false)
        private set
    internal var position by mutableFloatStateOf(0f)
        private set
    private var distancePulled by mutableFloatStateOf(0f)
    // The indicator moves at half the finger's speed, as a resistance to the pull.
    private val adjustedDistancePulled get() = distancePulled * 0.5f

    internal fun onPull(pullDelta: Float): Float {
        if (refreshing) return 0f
        val newOffset = (distancePulled + pullDelta).coerceAtLeast(0f)
        val dragConsumed = newOffset - distancePulled
        distancePulled = newOffset
        position = adjustedDistancePulled.coerceAtMost(threshold * 1.5f)
        return dragConsumed
    }

    internal fun onRelease(velocity: Float): Float {
        if (refreshing) return 0f
        if (adjustedDistancePulled > threshold) onRefreshState.value()
        val consumed = if (distancePulled == 0f || velocity < 0f) 0f else velocity
        distancePulled = 0f
        position = if (refreshing) refreshingOffset else 0f
        return consumed
    }

    internal fun setRefreshing(refreshing: Boolean) {
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing
            distancePulled = 0f
            position = if (refreshing) refreshingOffset else 0f
        }
    }
}

/** Feeds vertical drags of the content to [state]: pulling down at its top, and releasing. */
fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    nestedScroll(PullRefreshNestedScrollConnection(state, enabled))

private class PullRefreshNestedScrollConnection(
    private val state: PullRefreshState,
    private val enabled: Boolean,
) : NestedScrollConnection {
    // Scrolling back up first takes back what the pull had gained.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = when {
        !enabled -> Offset.Zero
        source == NestedScrollSource.UserInput && available.y < 0 -> Offset(0f, state.onPull(available.y))
        else -> Offset.Zero
    }

    // A downward drag left over once the content is at its top is the pull.
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = when {
        !enabled -> Offset.Zero
        source == NestedScrollSource.UserInput && available.y > 0 -> Offset(0f, state.onPull(available.y))
        else -> Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity =
        if (enabled) Velocity(0f, state.onRelease(available.y)) else Velocity.Zero
}

/**
 * A round indicator that comes down with the pull and spins while [refreshing]. It is not composed
 * (so takes no taps) when there is neither a pull nor a refresh.
 */
@Composable
fun PullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.primary,
) {
    if (!refreshing && state.position <= 0.5f) return
    Surface(
        modifier = modifier
            .size(IndicatorSize)
            .graphicsLayer {
                translationY = state.position - size.height
            },
        shape = CircleShape,
        color = backgroundColor,
        shadowElevation = 6.dp,
    ) {
        Box(contentAlignment = Alignment.Center) {
            if (refreshing) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(8.dp),
                    color = contentColor,
                    strokeWidth = 2.5.dp,
                )
            } else {
                CircularProgressIndicator(
                    progress = { state.progress.coerceIn(0f, 1f) },
                    modifier = Modifier.padding(8.dp),
                    color = contentColor,
                    strokeWidth = 2.5.dp,
                )
            }
        }
    }
}
