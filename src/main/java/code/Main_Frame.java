/*
 * Shows a Swing window that gathers a source PDF and its password, an output folder, a split mode,
 * document properties and security settings. It then runs a PdfSplitter on a SwingWorker thread
 * and reports how many files were written. The public static fields are state shared with other
 * classes: split() copies the property text fields into Author, Title, Subject and Keywords before
 * each run, and PdfLocker reads passwordSecurity when it encrypts a file. The Split button stays
 * disabled from the start of a run until done() runs.
 */
package code;

import Activation.All_Data;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Main_Frame extends JFrame {

	private static final long serialVersionUID = 1L;

	// this build has no activation: it always runs as a trial
	public static final boolean demo = true;
	public static boolean stopConvert = false;

	/**
	 * Static so code outside the frame can read them; split() overwrites the four text ones from
	 * the form on every run, and an empty field gives an empty string, not null.
	 */
	public static String Author;
	public static Date CreationDate;
	public static String Keywords;
	public static Date setModDate;
	public static String Subject;
	public static String Title;

	/**
	 * Static and built at class load, so PdfLocker can read the password without a reference to
	 * the frame; the constructor preselects 128 in the key-length combo.
	 */
	public static JCheckBox chckbxSecurity = new JCheckBox("Protect the parts with a password");
	public static JPasswordField passwordSecurity = new JPasswordField(12);
	public static JComboBox<Integer> comboKeyLength = new JComboBox<Integer>(new Integer[] {40, 128, 256});

	private final JTextField txtSource = new JTextField(30);
	private final JPasswordField txtSourcePassword = new JPasswordField(12);
	private final JTextField txtOutput = new JTextField(30);

	private final JRadioButton rdbtnRange = new JRadioButton("Page range", true);
	private final JRadioButton rdbtnOdd = new JRadioButton("Odd pages");
	private final JRadioButton rdbtnEven = new JRadioButton("Even pages");
	private final JRadioButton rdbtnSize = new JRadioButton("By size");
	/**
	 * From is at least 1, To may be 0, which the form labels as the last page, and Every is at
	 * least 1; the spinner models refuse values outside these ranges.
	 */
	private final JSpinner spinFrom = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
	private final JSpinner spinTo = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
	private final JSpinner spinEvery = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
	/**
	 * Part size in kilobytes, 500 at first, and the arrows step by 50.
	 */
	private final JSpinner spinSize = new JSpinner(new SpinnerNumberModel(500, 1, Integer.MAX_VALUE, 50));

	private final JTextField txtAuthor = new JTextField(20);
	private final JTextField txtTitle = new JTextField(20);
	private final JTextField txtSubject = new JTextField(20);
	private final JTextField txtKeywords = new JTextField(20);

	private final JButton btnSplit = new JButton("Split");

	public static void main(String[] args) {
		// invokeLater builds and shows the frame on the event dispatch thread, where Swing
		// components must be created.
		EventQueue.invokeLater(() -> new Main_Frame().setVisible(true));
	}

	public Main_Frame() {
		super(All_Data.Brand + " (trial)");
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		JPanel files = section("Files");
		JButton btnSource = new JButton("Browse...");
		btnSource.addActionListener(e -> choose(txtSource, JFileChooser.FILES_ONLY));
		JButton btnOutput = new JButton("Browse...");
		btnOutput.addActionListener(e -> choose(txtOutput, JFileChooser.DIRECTORIES_ONLY));
		row(files, 0, "Source PDF", txtSource, btnSource);
		row(files, 1, "Its password", txtSourcePassword, null);
		row(files, 2, "Output folder", txtOutput, btnOutput);

		JPanel mode = section("Split");
		ButtonGroup group = new ButtonGroup();
		// The ButtonGroup makes the four modes exclusive, and Page range starts selected.
		for (JRadioButton b : new JRadioButton[] {rdbtnRange, rdbtnOdd, rdbtnEven, rdbtnSize}) group.add(b);
		row(mode, 0, null, rdbtnRange, null);
		row(mode, 1, "From page", spinFrom, null);
		row(mode, 2, "To page (0 = last)", spinTo, null);
		row(mode, 3, "Every N pages", spinEvery, null);
		row(mode, 4, null, rdbtnOdd, rdbtnEven);
		row(mode, 5, null, rdbtnSize, null);
		row(mode, 6, "Part size (KB)", spinSize, null);

		JPanel properties = section("Document properties (empty: defaults)");
		row(properties, 0, "Author", txtAuthor, null);
		row(properties, 1, "Title", txtTitle, null);
		row(properties, 2, "Subject", txtSubject, null);
		row(properties, 3, "Keywords", txtKeywords, null);

		JPanel security = section("Security");
		row(security, 0, null, chckbxSecurity, null);
		row(security, 1, "Password", passwordSecurity, null);
		row(security, 2, "Key length (bits)", comboKeyLength, null);
		// Without this the combo would show its first item, 40.
		comboKeyLength.setSelectedItem(128);

		btnSplit.addActionListener(e -> split());

		JPanel content = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(4, 4, 4, 4);
		// A fixed gridx of 0 with the default relative gridy stacks each section below the
		// previous one in a single column, and HORIZONTAL fill stretches them all to the widest.
		for (JComponent part : new JComponent[] {files, mode, properties, security, btnSplit}) content.add(part, c);
		getContentPane().add(content, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(null);
	}

	private static JPanel section(String title) {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(title));
		return panel;
	}

	/**
	 * Lays one row out on three columns: the label in column 0, the field in 1 and the extra in 2.
	 * A null label or extra leaves that cell empty, as for the radio buttons and the checkbox.
	 */
	private static void row(JPanel panel, int y, String label, JComponent field, JComponent extra) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = y;
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		if (label != null) panel.add(new JLabel(label), c);
		c.gridx = 1;
		// fill is set only after the label is added, so labels keep their preferred size while the
		// field and any extra stretch.
		c.fill = GridBagConstraints.HORIZONTAL;
		panel.add(field, c);
		c.gridx = 2;
		if (extra != null) panel.add(extra, c);
	}

	private void choose(JTextField target, int selectionMode) {
		// The chooser opens at the path already typed in the target field.
		JFileChooser chooser = new JFileChooser(target.getText());
		chooser.setFileSelectionMode(selectionMode);
		if (selectionMode == JFileChooser.FILES_ONLY) chooser.setFileFilter(new FileNameExtensionFilter("PDF files", "pdf"));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) target.setText(chooser.getSelectedFile().getPath());
	}

	private void split() {
		String src = txtSource.getText().trim();
		String des = txtOutput.getText().trim();
		// Both paths are checked on the event thread before any work starts. A source that is not
		// a file, or an output that is not an existing directory, shows a message and returns with
		// the button still enabled.
		if (!new File(src).isFile()) {
			JOptionPane.showMessageDialog(this, "Choose the source PDF.");
			return;
		}
		if (!new File(des).isDirectory()) {
			JOptionPane.showMessageDialog(this, "Choose an existing output folder.");
			return;
		}
		// Copied before the worker starts, so the run uses the form values as they were when Split
		// was pressed.
		Author = txtAuthor.getText();
		Title = txtTitle.getText();
		Subject = txtSubject.getText();
		Keywords = txtKeywords.getText();
		// An empty password field becomes null, not an empty string.
		String pswd = txtSourcePassword.getPassword().length == 0 ? null : new String(txtSourcePassword.getPassword());
		// Read on the event thread and captured by the worker, like src, des and pswd; the value
		// is a key length in bits.
		int encryptType = (Integer) comboKeyLength.getSelectedItem();

		// Re-enabled only in done(), which Swing runs on the event thread after doInBackground
		// returns or throws.
		btnSplit.setEnabled(false);
		new SwingWorker<Integer, Void>() {
			@Override
			protected Integer doInBackground() {
				PdfSplitter splitter = new PdfSplitter();
				// Modes are tried in the order Odd (0), Even (1), then By size; anything else
				// falls through to the page-range Split. Odd and Even differ only in the 0 or 1
				// passed.
				if (rdbtnOdd.isSelected()) return splitter.splitEvenOdd(src, des, pswd, 0, encryptType);
				if (rdbtnEven.isSelected()) return splitter.splitEvenOdd(src, des, pswd, 1, encryptType);
				if (rdbtnSize.isSelected()) return splitter.splitBySize(src, des, pswd, (Integer) spinSize.getValue(), encryptType);
				return splitter.Split(src, des, pswd, (Integer) spinFrom.getValue(), (Integer) spinTo.getValue(),
						(Integer) spinEvery.getValue(), encryptType);
			}

			@Override
			protected void done() {
				btnSplit.setEnabled(true);
				int written = 0;
				try {
					// get() rethrows, wrapped, whatever doInBackground threw. The trace is printed
					// and written stays 0, so a failed run reports "0 file(s) written".
					written = get();
				} catch (Exception e) {
					e.printStackTrace();
				}
				JOptionPane.showMessageDialog(Main_Frame.this, written + " file(s) written to " + des);
			}
		}.execute();
	}
}
