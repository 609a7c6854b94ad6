/*
 * Edits the comment of the node currently selected in the view panels, through a modal text
 * dialog. This works only when that node implements CssCommentable.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.Debug;
import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.juststyle.dialog.TextDialog;
import com.belrolia.juststyle.model.CssCommentable;

import java.awt.event.ActionEvent;

public class EditCommentAction extends BaseAction {
    /**
     *  Only for CssCommentable nodes
     */
    public EditCommentAction(StyleEditorPanel app) {
        super("Edit comment", app);
    }

    public void actionPerformed(ActionEvent e) {
        // The selected node is fetched twice, once for the type test and once for the cast. Both
        // calls must return the same node.
        if (app.getViewPanels().getSelectedNode() instanceof CssCommentable) {
            CssCommentable node = (CssCommentable)app.getViewPanels().getSelectedNode();
            TextDialog dlg = new TextDialog(app.getFrame(), "Edit comment", true);
            // The dialog starts with the current comment. A null result leaves the comment
            // unchanged.
            String val = dlg.editText(node.getComment());
            if (val != null) {
                try {
                    node.setComment(val);
                    // After the change, the view panels are notified with a null event. An
                    // exception from setComment or this call is logged and not shown.
                    app.getViewPanels().handleEvent(null);
                } catch (Exception ex) {
                    Debug.logThrowable(ex);
                }
            }
        } else {
            // If this action runs while a non-commentable node (or nothing) is selected, the
            // exception propagates out of the event handler.
            throw new IllegalStateException("Current node do not implements CommentHolder");
        }
    }
}
