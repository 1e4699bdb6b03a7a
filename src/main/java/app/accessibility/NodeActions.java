/*
 * Adds the page up, down, left and right accessibility actions to a node-info sink, taking each
 * action's label from the semantics node's configuration map, and only when NodeChecks.isSupported
 * accepts the node.
 */
package app.accessibility;

import java.util.LinkedHashMap;

public abstract class NodeActions {
   public static final void addPageActions(nodeinfo.DrawSink info, semantics.Node node) {
      if (NodeChecks.isSupported(node)) {
         semantics.ActionKey pageUpKey = semantics.ActionKeys.PAGE_UP;
         // Each of the four keys is looked up on its own, and a missing key just skips that
         // action, so a node may get any subset, added in the order up, down, left, right.
         LinkedHashMap props = node.config.map;
         semantics.ActionValue pageUp = (semantics.ActionValue)props.get(pageUpKey);
         if (pageUp != null) {
            info.addAction(new nodeinfo.AccessibilityAction(android.R.id.accessibilityActionPageUp, pageUp.label));
         }

         semantics.ActionValue pageDown = (semantics.ActionValue)props.get(semantics.ActionKeys.PAGE_DOWN);
         if (pageDown != null) {
            info.addAction(new nodeinfo.AccessibilityAction(android.R.id.accessibilityActionPageDown, pageDown.label));
         }

         semantics.ActionValue pageLeft = (semantics.ActionValue)props.get(semantics.ActionKeys.PAGE_LEFT);
         if (pageLeft != null) {
            info.addAction(new nodeinfo.AccessibilityAction(android.R.id.accessibilityActionPageLeft, pageLeft.label));
         }

         semantics.ActionValue pageRight = (semantics.ActionValue)props.get(semantics.ActionKeys.PAGE_RIGHT);
         if (pageRight != null) {
            info.addAction(new nodeinfo.AccessibilityAction(android.R.id.accessibilityActionPageRight, pageRight.label));
         }
      }
   }
}
