/*
 * Builds a modal dialog with 42 parameter panes: 20 in a left "Markov Parameters" column and 22 in
 * a right "High-Order Parameters" column. Two buttons call setEnabled(true) or setEnabled(false)
 * on every pane, and OK hides the dialog. The constructor shows the dialog itself and, because the
 * dialog is modal, does not return until it is hidden, so callers read selection() afterwards.
 * selection() joins each pane's own selection() text in a fixed field order, and update(String)
 * loads each pane's value from a file in that same order. The on-screen order of the T1 to T8
 * panes differs from this field order, so the two lists must be kept apart when editing.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DiStructDialog{

	//20 Markov parameters
	private     MarkovParaPane   arcPane, mutualPane,star2inPane,star2outPane,star3inPane,

	star3outPane,s030tPane,s030cPane,mix2Pane,s111dPane,s111uPane,s120dPane,s120uPane,

	s120cPane,s201Pane,s210Pane,s300Pane,sinkPane,sourcePane,isoPane;
	//22 High-order parameters
	private       HOParaPane   kinstarPane, koutstarPane, kinstar2Pane, koutstar2Pane,

	klstarPane,konestarPane,onelstarPane,tktriPane,cktriPane,dktriPane,uktriPane,atTD,atTU,

	atDU,atTDU,tk2pPane,dk2pPane,uk2pPane,a2pTD,a2pTU,a2pDU,a2pTDU;

	/**
	 * OK only hides the dialog; Select All and Clear All change every pane and never close it.
	 */
	private       JButton      okBt,allBt,nonBt;

	/**
	 * Modal dialog owned by the main window; kept as a field so the button listeners and
	 * setVisible(boolean) can hide or reshow it after construction.
	 */
	private       JDialog      dialog;

	/**
	 * Every pane, listener and the content pane are set up before the final setVisible(true),
	 * because for a modal dialog that call blocks until the dialog is hidden; code placed after it
	 * would only run once the user has pressed OK or closed the window.
	 */
	public DiStructDialog(MainWindow mainWindow){

		// The third argument true makes the dialog modal, which blocks input to the main window
		// while it is shown.
		dialog     = new JDialog(mainWindow,"Structural Parameter Selection",true);

		//Markov parameters

		arcPane     = new MarkovParaPane("Arc");
		mutualPane  = new MarkovParaPane("Reciprocity");
		star2inPane = new MarkovParaPane("In-2-star");
		star2outPane    = new MarkovParaPane("Out-2-star");
		star3inPane     = new MarkovParaPane("In-3-star");
		star3outPane    = new MarkovParaPane("Out-3-star");
		s030tPane   = new MarkovParaPane("Transitive-Triad");
		s030cPane   = new MarkovParaPane("Cyclic-Triad");
		mix2Pane    = new MarkovParaPane("2-path");
		// The T1 to T8 labels go to s300, s210, s120c, s120d, s120u, s201, s111d and s111u in that
		// order; the left column shows them in this label order, but selection() and update() use
		// a different field order.
		s300Pane    = new MarkovParaPane("T1");
		s210Pane    = new MarkovParaPane("T2");
		s120cPane   = new MarkovParaPane("T3");
		s120dPane   = new MarkovParaPane("T4");
		s120uPane   = new MarkovParaPane("T5");
		s201Pane    = new MarkovParaPane("T6");
		s111dPane   = new MarkovParaPane("T7");
		s111uPane   = new MarkovParaPane("T8");
		sinkPane    = new MarkovParaPane("Sink");
		sourcePane  = new MarkovParaPane("Source");
		isoPane     = new MarkovParaPane("Isolates");

		//High-order parameters

		kinstarPane    = new HOParaPane("AinS");
		koutstarPane   = new HOParaPane("AoutS");
		kinstar2Pane   = new HOParaPane("AinS-2nd");
		koutstar2Pane  = new HOParaPane("AoutS-2nd");
		klstarPane  = new HOParaPane("AinAoutS");
		konestarPane    = new HOParaPane("Ain1outS");
		onelstarPane    = new HOParaPane("1inAoutS");
		tktriPane       = new HOParaPane("AT-T");
		cktriPane       = new HOParaPane("AT-C");
		dktriPane       = new HOParaPane("AT-D");
		uktriPane       = new HOParaPane("AT-U");
		atTD            = new HOParaPane("AT-TD");
		atTU            = new HOParaPane("AT-TU");
		atDU            = new HOParaPane("AT-DU");
		atTDU           = new HOParaPane("AT-TDU");
		tk2pPane    = new HOParaPane("A2P-T");
		dk2pPane    = new HOParaPane("A2P-D");
		uk2pPane    = new HOParaPane("A2P-U");
		a2pTD           = new HOParaPane("A2P-TD");
		a2pTU           = new HOParaPane("A2P-TU");
		a2pDU           = new HOParaPane("A2P-DU");
		a2pTDU          = new HOParaPane("A2P-TDU");

		JPanel LeftPane, RightPane;
		// Exactly 20 rows, one per Markov pane added below; adding or removing a pane means
		// changing this count to keep one pane per row.
		LeftPane    = new JPanel(new GridLayout(20,1));
		LeftPane.setBorder( BorderFactory.createTitledBorder("Markov Parameters") );
		LeftPane.add(arcPane);
		LeftPane.add(mutualPane);
		LeftPane.add(star2inPane);
		LeftPane.add(star2outPane);
		LeftPane.add(star3inPane);
		LeftPane.add(star3outPane);
		LeftPane.add(mix2Pane);
		LeftPane.add(s030tPane);
		LeftPane.add(s030cPane);
		// From here the column follows the T1 to T8 label order, not the order in which
		// selection() and update() handle these panes.
		LeftPane.add(s300Pane);
		LeftPane.add(s210Pane);
		LeftPane.add(s120cPane);
		LeftPane.add(s120dPane);
		LeftPane.add(s120uPane);
		LeftPane.add(s201Pane);
		LeftPane.add(s111dPane);
		LeftPane.add(s111uPane);
		LeftPane.add(sinkPane);
		LeftPane.add(sourcePane);
		LeftPane.add(isoPane);

		// 22 rows, matching the 22 high-order panes added below, which appear here in the same
		// order as in selection() and update().
		RightPane = new JPanel(new GridLayout(22,1));
		RightPane.setBorder( BorderFactory.createTitledBorder("High-Order Parameters") );
		RightPane.add(kinstarPane);
		RightPane.add(koutstarPane);
		RightPane.add(kinstar2Pane);
		RightPane.add(koutstar2Pane);
		RightPane.add(klstarPane);
		RightPane.add(konestarPane);
		RightPane.add(onelstarPane);
		RightPane.add(tktriPane);
		RightPane.add(cktriPane);
		RightPane.add(dktriPane);
		RightPane.add(uktriPane);
		RightPane.add(atTD);
		RightPane.add(atTU);
		RightPane.add(atDU);
		RightPane.add(atTDU);
		RightPane.add(tk2pPane);
		RightPane.add(dk2pPane);
		RightPane.add(uk2pPane);
		RightPane.add(a2pTD);
		RightPane.add(a2pTU);
		RightPane.add(a2pDU);
		RightPane.add(a2pTDU);
		// One row and two columns, Markov on the left and high-order on the right, wrapped in a
		// single scroll pane so the long columns can scroll inside the fixed 600 by 450 window.
		JPanel mainPane = new JPanel(new GridLayout(1,2));
		mainPane.add(LeftPane);
		mainPane.add(RightPane);

		JScrollPane sp = new JScrollPane(mainPane);
		okBt = new JButton("OK");
		allBt   = new JButton("Select All");
		nonBt   = new JButton("Clear All");
		// Buttons are placed left to right as Clear All, Select All, OK.
		JPanel buttonPane = new JPanel(new GridLayout(1,3));
		buttonPane.add(nonBt);
		buttonPane.add(allBt);
		buttonPane.add(okBt);

		okBt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Hiding the modal dialog lets the blocked setVisible(true) call in the
				// constructor return, so construction finishes here; the panes keep their state
				// and can be read through selection().
				dialog.setVisible(false);
			}

		});
		allBt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Calls setEnabled(true) on all 42 panes, in the same field order as selection();
				// a pane added to the class must be added here and in the Clear All listener too,
				// or these buttons will skip it.
				arcPane.setEnabled(true);
				mutualPane.setEnabled(true);
				star2inPane.setEnabled(true);
				star2outPane.setEnabled(true);
				star3inPane.setEnabled(true);
				star3outPane.setEnabled(true);
				s030tPane.setEnabled(true);
				s030cPane.setEnabled(true);
				mix2Pane.setEnabled(true);
				s111dPane.setEnabled(true);
				s111uPane.setEnabled(true);
				s120dPane.setEnabled(true);
				s120uPane.setEnabled(true);
				s120cPane.setEnabled(true);
				s201Pane.setEnabled(true);
				s210Pane.setEnabled(true);
				s300Pane.setEnabled(true);
				sinkPane.setEnabled(true);
				sourcePane.setEnabled(true);
				isoPane.setEnabled(true);
				kinstarPane.setEnabled(true);
				koutstarPane.setEnabled(true);
				kinstar2Pane.setEnabled(true);
				koutstar2Pane.setEnabled(true);
				klstarPane.setEnabled(true);
				konestarPane.setEnabled(true);
				onelstarPane.setEnabled(true);
				tktriPane.setEnabled(true);
				cktriPane.setEnabled(true);
				dktriPane.setEnabled(true);
				uktriPane.setEnabled(true);
				atTD.setEnabled(true);
				atTU.setEnabled(true);
				atDU.setEnabled(true);
				atTDU.setEnabled(true);
				tk2pPane.setEnabled(true);
				dk2pPane.setEnabled(true);
				uk2pPane.setEnabled(true);
				a2pTD.setEnabled(true);
				a2pTU.setEnabled(true);
				a2pDU.setEnabled(true);
				a2pTDU.setEnabled(true);
			}
		}
		);
		nonBt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Mirror of Select All with false; the two listeners must list the same 42 panes.
				arcPane.setEnabled(false);
				mutualPane.setEnabled(false);
				star2inPane.setEnabled(false);
				star2outPane.setEnabled(false);
				star3inPane.setEnabled(false);
				star3outPane.setEnabled(false);
				s030tPane.setEnabled(false);
				s030cPane.setEnabled(false);
				mix2Pane.setEnabled(false);
				s111dPane.setEnabled(false);
				s111uPane.setEnabled(false);
				s120dPane.setEnabled(false);
				s120uPane.setEnabled(false);
				s120cPane.setEnabled(false);
				s201Pane.setEnabled(false);
				s210Pane.setEnabled(false);
				s300Pane.setEnabled(false);
				sinkPane.setEnabled(false);
				sourcePane.setEnabled(false);
				isoPane.setEnabled(false);
				kinstarPane.setEnabled(false);
				koutstarPane.setEnabled(false);
				kinstar2Pane.setEnabled(false);
				koutstar2Pane.setEnabled(false);
				klstarPane.setEnabled(false);
				konestarPane.setEnabled(false);
				onelstarPane.setEnabled(false);
				tktriPane.setEnabled(false);
				cktriPane.setEnabled(false);
				dktriPane.setEnabled(false);
				uktriPane.setEnabled(false);
				atTD.setEnabled(false);
				atTU.setEnabled(false);
				atDU.setEnabled(false);
				atTDU.setEnabled(false);
				tk2pPane.setEnabled(false);
				dk2pPane.setEnabled(false);
				uk2pPane.setEnabled(false);
				a2pTD.setEnabled(false);
				a2pTU.setEnabled(false);
				a2pDU.setEnabled(false);
				a2pTDU.setEnabled(false);
			}
		}
		);
		// The scroll pane fills the center and the button row sits along the bottom edge; Swing
		// expects a panel used as a content pane to be opaque so its background is painted.
		JPanel  cPane = new JPanel(new BorderLayout());
		cPane.add(sp,BorderLayout.CENTER);
		cPane.add(buttonPane, BorderLayout.PAGE_END);
		cPane.setOpaque(true);
		dialog.setContentPane(cPane);

		//Display the window.
		dialog.setSize(new Dimension(600, 450));
		dialog.setLocationRelativeTo(mainWindow);
		// Blocks here until the dialog is hidden, either by OK or by closing the window, since a
		// JDialog hides on close by default.
		dialog.setVisible(true);
	}
	/**
	 * Returns the 42 pane selection() strings joined with no separator added here, Markov panes
	 * first and then high-order panes; any delimiters come from the panes themselves. The
	 * T-labelled panes appear in the sequence T7, T8, T4, T5, T3, T6, T2, T1, not in their
	 * on-screen order.
	 */
	public String selection(){
		String out = new String();
		out +=arcPane.selection();
		out +=mutualPane.selection();
		out +=star2inPane.selection();
		out +=star2outPane.selection();
		out +=star3inPane.selection();
		out +=star3outPane.selection();
		out +=mix2Pane.selection();
		out +=s030tPane.selection();
		out +=s030cPane.selection();
		out +=s111dPane.selection();
		out +=s111uPane.selection();
		out +=s120dPane.selection();
		out +=s120uPane.selection();
		out +=s120cPane.selection();
		out +=s201Pane.selection();
		out +=s210Pane.selection();
		out +=s300Pane.selection();
		out +=sinkPane.selection();
		out +=sourcePane.selection();
		out +=isoPane.selection();
		out +=kinstarPane.selection();
		out +=koutstarPane.selection();
		out +=kinstar2Pane.selection();
		out +=koutstar2Pane.selection();
		out +=klstarPane.selection();
		out +=konestarPane.selection();
		out +=onelstarPane.selection();
		out +=tktriPane.selection();
		out +=cktriPane.selection();
		out +=dktriPane.selection();
		out +=uktriPane.selection();
		out +=atTD.selection();
		out +=atTU.selection();
		out +=atDU.selection();
		out +=atTDU.selection();
		out +=tk2pPane.selection();
		out +=dk2pPane.selection();
		out +=uk2pPane.selection();
		out +=a2pTD.selection();
		out +=a2pTU.selection();
		out +=a2pDU.selection();
		out +=a2pTDU.selection();
		return out;
	}
	/**
	 * Only hides or reshows the dialog; because it is modal, setVisible(true) blocks the caller
	 * again until OK is pressed or the window is closed.
	 */
	public void setVisible(boolean v){
		dialog.setVisible(v);
	}
	public void update(String fileName) throws IOException{
		// The file is opened before the try block, so a missing file throws FileNotFoundException,
		// an IOException, before there is anything to close.
		FileReader file = new FileReader(fileName);
		BufferedReader in   = new BufferedReader(file);
		try {
		// each value line is preceded by a line that is skipped
		String str;
		str         = in.readLine();
		// If the file ends early, readLine returns null and that null is passed to setValue;
		// nothing here checks for a short file.
		str         = in.readLine(); arcPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); mutualPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); star2inPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); star2outPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); star3inPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); star3outPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); mix2Pane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); s030tPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); s030cPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); s111dPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); s111uPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); s120dPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); s120uPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); s120cPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); s201Pane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); s210Pane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); s300Pane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); sinkPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); sourcePane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); isoPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); kinstarPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); koutstarPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); kinstar2Pane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); koutstar2Pane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); klstarPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); konestarPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); onelstarPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); tktriPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); cktriPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); dktriPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); uktriPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); atTD.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); atTU.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); atDU.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); atTDU.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); tk2pPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); dk2pPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); uk2pPane.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); a2pTD.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); a2pTU.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); a2pDU.setValue(str);

		str         = in.readLine();
		str         = in.readLine(); a2pTDU.setValue(str);

		str         = in.readLine();

		} finally {
			// Runs even when a read or a setValue call throws, and closing the BufferedReader also
			// closes the FileReader under it.
			in.close();
		}
	}
}
