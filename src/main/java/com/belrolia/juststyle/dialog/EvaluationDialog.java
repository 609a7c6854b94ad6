/*
 * Shows the current evaluation day in a dialog with two buttons: one closes it and the other opens
 * the registration help page. When evaluation is false the dialog is modal and the close button
 * reads Evaluate. When it is true the dialog is non-modal and the button starts disabled, counting
 * down before it turns into Continue. The constructor only builds the content and queues run() on
 * the event thread; run() packs, centers and shows the dialog, then starts the countdown. The
 * window close control does nothing, so the action button's close() is the way out.
 */
package com.belrolia.juststyle.dialog;

import com.belrolia.juststyle.JustStyle;
import com.belrolia.juststyle.StyledLabel;
import com.belrolia.tools.HorizontalPanel;
import com.belrolia.tools.ScreenUtils;
import com.belrolia.tools.htmlhelp.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Displays evaluation message with buttons to continue evaluation or
 * to read how to register<br>
 */
public class EvaluationDialog extends JDialog implements Runnable {
    /**
     * {0} receives the day number as text from createMessage.
     */
    private static final String evaluationHtml =
        "<html><font color=\"000000\">" +
        "<p>This is day {0} of 30-day evaluation period.</p>" +
        "You must pay registration fee if you decide to keep it</p>" +
        "<p>over 30-day evaluation period.</p>" +
        "</font></html>";

    private long days = 0;
    protected JButton actionButton, registerButton;
    /**
     * True for the non-modal variant; it decides both the initial button label and whether run()
     * starts the countdown.
     */
    protected boolean countingDown;
    protected Frame owner;

    /**
     * Creates evaluation dialog
     * @param owner owner frame/dialog object
     * @param exitAction not used by the dialog
     * @param evaluation <code>true</code> to show non-modal dialog whose
     * button is enabled after a countdown
     * @param days current day of evaluation period
     */
    public EvaluationDialog(Frame owner, Action exitAction, boolean evaluation, long days) {
        super(owner, "Evaluation version", !evaluation);
        countingDown = evaluation;
        this.days = days;
        this.owner = owner;
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout (new BorderLayout());
        getContentPane().add(createMessage(), BorderLayout.CENTER);
        getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
        // run() is queued so that showing happens from the event queue after construction has
        // completed.
        SwingUtilities.invokeLater(this); // shown later from run()
    }

    void close() {
        dispose();
    }
    
    /**
     * One Swing timer ticks each second and drives two listeners. The first writes the remaining
     * count on the button while it is above zero. The second counts ticks and, on tick days - 30 +
     * 1, stops the timer and enables the button as Continue. For days = 33 the button shows 3, 2
     * and 1 on the first three ticks and keeps 1 on the fourth. That fourth tick stops the timer
     * and enables the button, about four seconds after the dialog appears.
     */
    private synchronized void startCountdown() {
        actionButton.setEnabled(false);
        Timer timer = new Timer(1000, new ActionListener() {
            int seconds = (int)days - 30;
            public void actionPerformed(ActionEvent e) {
                if (seconds > 0) {
                    actionButton.setText(String.valueOf(seconds));
                    seconds--;
                }
            }
        });
        timer.addActionListener(new ActionListener() {
           int elapsed = 0;
           public void actionPerformed(ActionEvent evt) {
               if (++elapsed == days - 30 + 1) {
                   timer.stop();
                   actionButton.setText("Continue");
                   actionButton.setEnabled(true);
               }
           }
        });
        timer.start();
    }

    /**
     * Creates panel with buttons launching evaluation and registration processes
     */
    private JPanel createButtonPanel() {
        HorizontalPanel p = new HorizontalPanel(10, 10, 10, 10);
        p.add(Box.createHorizontalGlue());
        
        // The modal variant can close at once through Evaluate; the counting variant starts with
        // days - 30 as its label, which matches the first value the timer writes.
        if (!countingDown) {
            actionButton = new JButton("Evaluate");
        } else {
            actionButton = new JButton(String.valueOf(days - 30));
        }
        actionButton.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                close();
            }
        });
        actionButton.setMnemonic('E');
        p.add(actionButton);
        p.add(Box.createRigidArea(new Dimension(10, 10)));

        registerButton = new JButton("How to register");
        registerButton.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                new HelpDialog(JustStyle.class, "How to register JustStyle", "doc/regist.htm", owner);
            }
        });
        registerButton.setMnemonic('H');
        p.add(registerButton);
        p.add(Box.createHorizontalGlue());
        p.doLayout();
        
        registerButton.setFocusPainted(false);
        actionButton.setFocusPainted(false);

        actionButton.setFont(StyledLabel.withStyle(actionButton.getFont(), Font.PLAIN));
        // Both buttons get a plain-style version of the action button's font, so they look alike.
        registerButton.setFont(StyledLabel.withStyle(actionButton.getFont(), Font.PLAIN));
        ScreenUtils.copySize(registerButton, actionButton);
        return p;
    }

    /**
     * Creates panel with label displaying message
     */
    private JComponent createMessage() {
        JLabel info = new JLabel(
            MessageFormat.format(evaluationHtml,
            new Object []{String.valueOf(days)}),
            UIManager.getIcon("OptionPane.informationIcon"),
            JLabel.LEFT);
        info.setBorder(new EmptyBorder(10, 10, 10, 10));
        return info;
    }

    public void run() {
        show();
        // For a modal dialog show() blocks until the dialog is disposed. countingDown is only true
        // for the non-modal variant, so the countdown starts while the dialog is on screen.
        if (countingDown) {
            startCountdown();
        }
    }

    /**
     * Shows frame in center if screen
     */
    public void show() {
        pack();
        ScreenUtils.centerOnScreen(this);
        registerButton.requestFocus();
        super.show();
        toFront();
    }

}
