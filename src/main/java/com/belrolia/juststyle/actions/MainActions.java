/*
 * Builds the editor's set of actions, one instance of each, all bound to the same
 * StyleEditorPanel.
 */
package com.belrolia.juststyle.actions;

import com.belrolia.juststyle.StyleEditorPanel;
import com.belrolia.tools.ActionMap;

/**
 * ActionMap that holds all main application actions.
 */
public final class MainActions extends ActionMap {
    /**
     * Twenty-six actions are registered. OpenFileAction is absent because OpenAction creates it
     * for each chosen path. SaveAction and LinkToHtmlAction call getAction("saveas") and
     * getAction("Save"), strings that equal the names SaveAsAction and SaveAction pass to super,
     * so renaming either breaks those calls.
     */
    public MainActions(StyleEditorPanel app) {
        putAction(new AddSelectorAction(app));
        putAction(new AddImportAction(app));
        putAction(new AddMediaAction(app));
        putAction(new AddPageAction(app));

        putAction(new RenameAction(app));
        putAction(new DeleteAction(app));
        putAction(new CloneAction(app));
        putAction(new EditCommentAction(app));

        putAction(new NewAction(app));
        putAction(new OpenAction(app));
        putAction(new SaveAction(app));
        putAction(new SaveAsAction(app));
        putAction(new ExitAction(app));

        putAction(new AboutAction(app));
        putAction(new GcAction(app));
        putAction(new RegisterAction(app));
        putAction(new HelpAction(app));
        putAction(new NewWindowAction(app));
        putAction(new LinkToHtmlAction(app));
        putAction(new InsertToHtmlAction(app));
        putAction(new ExportPlainCssAction(app));

        putAction(new StyledAction(app));
        putAction(new NativeLookAndFeelAction(app));
        putAction(new BakModeAction(app));
        putAction(new AddAtRuleAction(app));
        putAction(new SetCssParserAction(app));
    }
}
