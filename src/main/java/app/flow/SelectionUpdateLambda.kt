/*
 * Runs whenever a text field's layout coordinates are reported. It first stores the coordinates on
 * the field state and its layout result. In selection mode it then updates toolbar and handle
 * visibility, refreshes the input session, and passes layout geometry to the platform input
 * service. That last step happens only when the field is focused, both coordinate sets are present
 * and attached, and its session is the one currently active. Outside selection mode only the
 * coordinates are recorded.
 */
package app.flow

import platform.WindowState
import platform.WindowStateImpl
import editing.InputSession
import editing.OffsetTranslator
import editing.TextValue
import handles.HandleChecks
import placement.LayoutPosition
import selection.SelectionController
import textlayout.TextRangeValues
import transform.TransformCallback

public class SelectionUpdateLambda(
    val state: TextInputState,
    val selectionMode: Boolean,
    val flags: WindowState,
    val layoutScope: SelectionController,
    val selection: TextValue,
    val textLayout: OffsetTranslator,
) : (Any?) -> Any? {
    public override fun invoke(p1: Any?): Any? {
        val current = state
        val cursorHandle = current.showCursorHandle
        val coordinates = p1 as LayoutPosition
        // Coordinates are recorded first, so the layout result and later steps use the new
        // position.
        current.layoutCoordinates = coordinates
        val proxy = current.layoutResult()
        if (proxy != null) {
            proxy.innerCoordinates = coordinates
        }
        if (selectionMode) {
            if (current.handleState() == LayoutState.Selection) {
                // The toolbar shows only when the floating-toolbar flag is set and the window is
                // focused; otherwise it is hidden.
                if (current.showFloatingToolbar.value as Boolean && (flags as WindowStateImpl).focused.value as Boolean) {
                    layoutScope.showToolbar()
                } else {
                    layoutScope.hideToolbar()
                }
                // Start and end handle visibility are checked separately, so one handle can be
                // hidden while the other stays visible.
                val startVisible = HandleChecks.isHandleVisible(layoutScope, true)
                current.showStartHandle.value = startVisible
                val endVisible = HandleChecks.isHandleVisible(layoutScope, false)
                current.showEndHandle.value = endVisible
                // In selection state, the cursor handle shows only when the selection range is
                // collapsed.
                cursorHandle.value = TextRangeValues.isCollapsed(selection.range)
            } else if (current.handleState() == LayoutState.Cursor) {
                cursorHandle.value = HandleChecks.isHandleVisible(layoutScope, true)
            }
            // The session is refreshed with the current selection and offset translator before any
            // layout is reported.
            TextFieldSupport.updateSession(current, selection, textLayout)
            val layoutProxy = current.layoutResult()
            if (layoutProxy != null) {
                val session = current.inputSession
                if (session != null && current.hasFocus()) {
                    val inner = layoutProxy.innerCoordinates
                    // Reporting is skipped unless the inner coordinates are still attached and
                    // decoration coordinates exist.
                    if (inner != null && inner.isAttached()) {
                        val decoration = layoutProxy.decorationCoordinates
                        if (decoration != null) {
                            val layout = layoutProxy.value
                            val transform = TransformCallback(inner, 2)
                            // The bounds of the inner text area and of the decoration box relative
                            // to it are both passed to the platform service.
                            val innerBounds = com.google.common.util.concurrent.a_2.n0(inner)
                            val decorationBounds = inner.boundsOf(decoration, false)
                            // only the currently active session may report its layout
                            if ((session.service.currentSession.get() as InputSession?) == session) {
                                session.platformService.updateLayout(selection, textLayout, layout, transform, innerBounds, decorationBounds)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
