package com.belrolia.juststyle.dialog;

import com.belrolia.juststyle.JustStyle;
import com.belrolia.juststyle.StyledLabel;
import com.belrolia.tools.ButtonDialog;
import com.belrolia.tools.ScreenUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog with two lists and buttons between them to move items from one list to another<br>
 * Allows duplicates in the right list if <code>allowDuplicates</code> is set<br>
 * returns a Vector which contains all the elements of the right side list.<br>
 * The button icons are loaded from the resources of the JustStyle class.
 */
public class ListTransferDialog extends ButtonDialog{

  /**
   * Both lists use DefaultListModel; the add, remove and Ok methods cast the models to that type.
   */
  protected JList leftList, rightList;
  protected String leftLabel = "", rightLabel = "";
  protected JButton addButton, removeButton;
  protected JButton addAllButton, removeAllButton;
  
  /**
   * When false, the add methods skip any item the right list already holds. Equality is by
   * equals().
   */
  boolean allowDuplicates = false;

  /**
   * Stays null until onOk runs, and onCancel sets it back to null.
   */
  private Vector result;

  /**
   * Calls <code>ListTransferDialog(Frame frame, String title, Vector leftElements, Vector rightElements, String leftLabel, String rightLabel)</code>
   * with <code>"Left Label"</code> and <code>"Right Label"</code> as labels for the two lists.
   */
  public ListTransferDialog(Frame frame, String title, Vector leftElements, Vector rightElements){
    this(frame, title, leftElements, rightElements, "Left Label", "Right Label");
  }

  /**
   * Create a dialog with the given title.
   */
  public ListTransferDialog(Frame frame, String title, Vector leftElements, Vector rightElements, String leftLabel, String rightLabel){
    super(frame, title, true);

    // A null label becomes an empty caption. Other labels are trimmed.
    this.leftLabel = leftLabel != null? leftLabel.trim(): "";
    this.rightLabel = rightLabel != null? rightLabel.trim(): "";

    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());

    // create list and buttons
    initLists(leftElements, rightElements);
    // The lists and buttons must both exist before createMainPanel lays them out.
    createButtons();

    contentPane.add(createMainPanel(), BorderLayout.CENTER);
    contentPane.add(createHorizontalButtonPanel(true, true, false), BorderLayout.SOUTH);
  }

  /**
   * Adds the selected elements of the left list to the right list.
   */
  public synchronized void addSelected(){
    // Each selected value is checked against the right list as it stands at that moment. Two equal
    // values in the selection are therefore added only once unless duplicates are allowed.
    Object[] values = leftList.getSelectedValues();
    int len = values.length;
    DefaultListModel listModel = (DefaultListModel)rightList.getModel();
    for(int i = 0; i < len; i++){
      if (listModel.contains(values[i])) {
        if (allowDuplicates) {
          listModel.addElement(values[i]);
        }
      } else {
        listModel.addElement(values[i]);
      }
    }
  }

  /**
   * Adds all elements of the left list to the right list.
   */
  public synchronized void addAll(){
    // Items are copied, not moved. Nothing in this dialog changes the left list.
    DefaultListModel listModel = (DefaultListModel)leftList.getModel();
    DefaultListModel rightListModel = (DefaultListModel)rightList.getModel();
    int len = listModel.getSize();
    for (int i = 0; i < len; i++) {
      Object toAdd = listModel.get(i);
      if (rightListModel.contains(toAdd)) {
        if (allowDuplicates) {
          rightListModel.addElement(toAdd);
        }
      } else {
        rightListModel.addElement(toAdd);
      }
    }
  }

  /**
   * Cancels the dialog and sets result variable to <code>null</code>.
   */
  public void onCancel() {
    result = null;
    dispose();
  }

  JPanel createArrowPanel(){
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    // This blank label takes the place of the list captions, so the glue centres the buttons
    // against the scroll panes rather than the whole column.
    panel.add(new StyledLabel(" ", 2));
    panel.add(Box.createVerticalGlue());
   
    panel.add(addButton);
    panel.add(Box.createRigidArea(new Dimension(0, 5)));
    panel.add(addAllButton);
    // Add and remove pairs sit 5 apart within a pair and 15 apart from each other.
    panel.add(Box.createRigidArea(new Dimension(0, 15)));
    panel.add(removeButton);
    panel.add(Box.createRigidArea(new Dimension(0, 5)));   
    panel.add(removeAllButton);
    
    panel.add(Box.createVerticalGlue());
    return panel;
  }

  /**
   * Creates a list model with all elements of a given Vector.
   */
  private DefaultListModel createListModel(Vector initial){
    DefaultListModel model = new DefaultListModel();
    int len = initial.size();
    for(int i = 0; i < len; i++){
      model.addElement(initial.elementAt(i));
    }
    return model;
  }

  JPanel createListPanel(JList list, String label){
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(new StyledLabel(label, 2));
    JComponent scrollPane = new JScrollPane(list);
    // Left alignment lines the scroll pane up with the caption in the BoxLayout column.
    scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
    // pack() uses this size, so each list opens 170 by 170 pixels.
    scrollPane.setPreferredSize(new Dimension(170, 170));
    panel.add(scrollPane);

    return panel;
  }

  JPanel createMainPanel(){
    JPanel result = new JPanel();
    result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));
    result.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));

    result.add(createListPanel(leftList, leftLabel));

    result.add(Box.createRigidArea(new Dimension(10,10)));

    result.add(createArrowPanel());

    result.add(Box.createRigidArea(new Dimension(10,10)));

    result.add(createListPanel(rightList, rightLabel));

    return result;
  }

  /**
   * Help callback; does nothing here.
   */
  public void onHelp(){}

  public static void main(String[] args){
    Vector all = new Vector();
    all.addElement("test1 zzzzzzzzzzzzzzzzzzzzzz123456789012345678901234567890-");
    all.addElement("test2 zzzzzzzzzzzzzzzzzzzzzz");
    all.addElement("test3 zzzzzzzzzzzzzzzzzzzzzz");
    all.addElement("test4 zzzzzzzzzzzzzzzzzzzzzz");
    all.addElement("test5 zzzzzzzzzzzzzzzzzzzzzz");

    Vector sel = new Vector();
    sel.addElement("test2");

    new ListTransferDialog(new JFrame(), "Test", all, sel).showDialog();
  }

  /**
   * Sets the result to the elements of the right list and disposes the dialog.
   */
  public void onOk() {
    // Copied into a new Vector, so later changes to the list model do not change the result.
    Object[] objs = ((DefaultListModel)rightList.getModel()).toArray();
    result = new Vector();
    for (int i = 0; i < objs.length; i++) {
      result.addElement(objs[i]);
    }
    dispose();
  }

  /**
   * Removes the selected elements of the right list.
   */
  public synchronized void removeSelected(){
    // getSelectedIndices is ascending. Removing from the end keeps the lower indices valid. For
    // example, with [1, 3], row 3 goes first; removing row 1 first would shift the old row 4 into
    // index 3.
    int[] indices = rightList.getSelectedIndices();
    int len = indices.length;
    DefaultListModel listModel = (DefaultListModel)rightList.getModel();
    for(int i = len-1; i >= 0; i--){
      listModel.remove(indices[i]);
    }
  }

  /**
   * Removes all elements of the right list.
   */
  public synchronized void removeAllItems(){
    DefaultListModel listModel = (DefaultListModel)rightList.getModel();
    int len = listModel.getSize();
    // Removes from the end so every index stays in range while the model shrinks.
    for (int i = len-1; i >= 0; i--) {
      listModel.remove(i);
    }
  }

  private void createButtons(){
    // getResource resolves the relative path against the JustStyle class's package.
    addButton = new JButton(new ImageIcon(JustStyle.class.getResource("resources/madd.gif")));
    addButton.setFocusPainted(false);
    addButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        addSelected();
      }
    });
    addButton.setToolTipText("Add");

    removeButton = new JButton(new ImageIcon(JustStyle.class.getResource("resources/mrem.gif")));
    removeButton.setFocusPainted(false);
    removeButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        removeSelected();
      }
    });
    removeButton.setToolTipText("Remove");

    addAllButton = new JButton(new ImageIcon(JustStyle.class.getResource("resources/maddall.gif")));
    addAllButton.setFocusPainted(false);
    addAllButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        addAll();
      }
    });
    addAllButton.setToolTipText("Add all");

    removeAllButton = new JButton(new ImageIcon(JustStyle.class.getResource("resources/mremall.gif")));
    removeAllButton.setFocusPainted(false);
    removeAllButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        removeAllItems();
      }
    });
    removeAllButton.setToolTipText("Remove all");
  }

  private void initLists(Vector leftElements, Vector rightElements){
    leftList = new JList(createListModel(leftElements));
    rightList = new JList(createListModel(rightElements));

    leftList.addMouseListener(new MouseAdapter(){
      public void mouseClicked(MouseEvent e){
        if(e.getClickCount() > 1){
          // locationToIndex returns the nearest row, so this check only excludes a click on an
          // empty list.
          if(leftList.locationToIndex(e.getPoint()) != -1){
            addSelected();
          }
        }
      }
    });
  }

  public void show() {
    // Packing first gives the final size that centring needs.
    pack();
    ScreenUtils.centerOnScreen(this);
    super.show();
  }

  /**
   * Shows the dialog and returns the elements of the right list,
   * or <code>null</code> if the dialog was cancelled.
   */
  public Vector showDialog(){
    // result is read as soon as show() returns. It holds the right list only if onOk ran before
    // that.
    show();
    return result;
  }
}
