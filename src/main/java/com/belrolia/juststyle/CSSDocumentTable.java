/*
 * A JTable that shows the declarations and information table models: the constructor keeps the
 * NodeContainer for the value editor, then installs an editor and renderers keyed by the marker
 * classes those models report as column classes. It then pins the second column at its minimum
 * width and locks column order.
 */
package com.belrolia.juststyle;

import com.belrolia.juststyle.model.tree.NodeContainer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class CSSDocumentTable extends JTable
{
	protected NodeContainer dataSource;

	public CSSDocumentTable(TableModel model, NodeContainer dataSource)
	{
		super(model);

		this.dataSource = dataSource;

		// Runs after dataSource is assigned, because the value editor is built from that field.
		installEditors();

		installRenderers();

		setRowSelectionAllowed(false);

		setBorder(null);

		setGridColor(new Color(206, 206, 206));

		setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// A model with fewer than two columns, such as the one-column information model, makes
		// getColumn(1) throw, so the width pin is skipped for it.
		try
		{
			// Setting preferred and maximum width to the minimum keeps column 1 from growing while
			// AUTO_RESIZE_ALL_COLUMNS gives the spare width to the other columns.
			getColumnModel().getColumn(1).setPreferredWidth(
				getColumnModel().getColumn(1).getMinWidth());

			getColumnModel().getColumn(1).setMaxWidth(
				getColumnModel().getColumn(1).getMinWidth());

		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			//nop
		}

		getTableHeader().setReorderingAllowed(false);
	}

    protected void finalize()
	{
        if (Debug.enabled)
        {
			System.err.println(getClass().getName()+" finalized");
        }
    }

	/**
	 * A fixed 32x32 minimum lets containers shrink the table well below its content size.
	 */
	public Dimension getMinimumSize()
	{
		return new Dimension(32, 32);
	}

	protected void installEditors()
	{
		setDefaultEditor(
			DeclarationsTableModel.Value.class,
			new DeclarationValueEditor(dataSource));
	}

	protected void installRenderers()
	{
		setDefaultRenderer(
			DeclarationsTableModel.Property.class,
			new DeclarationValueRenderer());

		setDefaultRenderer(
			DeclarationsTableModel.Value.class,
			new StyleTableCellRenderer());

		setDefaultRenderer(
			PropertiesGroupsSeparator.class,
			new LabelCellRenderer());

		// The Boolean renderer JTable installed by default is fetched before it is replaced, so
		// the wrapper delegates to it.
		setDefaultRenderer(
			Boolean.class,
			new TableCellRendererWrapper(getDefaultRenderer(
				Boolean.class)));

		setDefaultRenderer(
			TextInformation.class,
			new GrayCellRenderer());
	}

	/**
	 * Ignores the area argument, refits every column with sizeColumnsToFit(-1) and always returns
	 * false.
	 */
	public boolean resizeColumns(int whichAreaToUse)
	{
		sizeColumnsToFit(-1);
		return false;
	}

	/**
	 * Marker type only: a model that reports it as a column class gets GrayCellRenderer.
	 */
	public final class TextInformation
	{
	}
}
