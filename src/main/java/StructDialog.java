/*
 * Builds a modal Swing dialog in which the user picks structural parameters, grouped into Markov,
 * new and high-order columns of panes. The constructor lays out the panes, wires the Clear All,
 * Select All and OK buttons, and then shows the dialog, so it returns only after OK hides it.
 * Afterwards selection() concatenates each pane's own selection string in a fixed order, and
 * update() refills the panes from a text file read in that same order. setVisible lets the caller
 * show the same dialog again without rebuilding it.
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

/**
 * The pane fields are the only state shared between the constructor's listeners, selection() and
 * update().
 */
public class StructDialog {
	/**
	 * Not every pane here is placed in a panel; those left out of the layout still take part in
	 * selection() and update() wherever they are listed there.
	 */
	private MarkovParaPane 
	edgePane,star2Pane,star3Pane,star4Pane,star5Pane,trianglePane,
	clique4Pane,clique5Pane,clique6Pane,clique7Pane,isoPane,
	p0Pane, p1Pane, p2Pane, p3Pane,
	q10Pane, q20Pane, q30Pane, q31Pane, d3Pane,  d41Pane,
	et1Pane,et2Pane, d6Pane, et0Pane,etntPane, 
	two3starPane,one2trianglePane, one2etPane;
	
	/**
	 * High-order panes, all of which are shown in the right-hand column.
	 */
	private HOParaPane
	kstarPane,kstar2Pane,ktriPane,ktri2Pane,k2pPane,
	acPane,aetPane,aeatPane;
	
	private JButton
	okBt, allBt, nonBt;
	
	private JDialog dialog;
	
	public 
	StructDialog(MainWindow mainWindow){
		// Passing true makes the dialog modal, so the setVisible(true) at the end of the
		// constructor blocks the calling thread until OK hides the dialog.
		dialog = new JDialog(mainWindow,"Structural Parameter Selection",true);
		edgePane = new MarkovParaPane("Edge");
		star2Pane = new MarkovParaPane("2-star");
		star3Pane = new MarkovParaPane("3-star");
		star4Pane = new MarkovParaPane("4-star");
		star5Pane = new MarkovParaPane("5-star");
		trianglePane = new MarkovParaPane("Triangle");
		isoPane = new MarkovParaPane("Isolates");
		p0Pane = new MarkovParaPane("p0");
		p1Pane = new MarkovParaPane("2-triangle");
		p2Pane = new MarkovParaPane("bow-tie");
		p3Pane = new MarkovParaPane("p3");
		q10Pane = new MarkovParaPane("q10");
		q20Pane = new MarkovParaPane("q20");
		q30Pane = new MarkovParaPane("q30");
		q31Pane = new MarkovParaPane("q31");
		d3Pane = new MarkovParaPane("3-path");
		d41Pane = new MarkovParaPane("4-cycle");
		et1Pane = new MarkovParaPane("1-ET");
		et2Pane = new MarkovParaPane("2-ET");
		d6Pane = new MarkovParaPane("d6");
		et0Pane = new MarkovParaPane("0-ET");
		etntPane = new MarkovParaPane("ETNT");
		two3starPane = new MarkovParaPane("2_3star");
		one2trianglePane = new MarkovParaPane("1_2triangle");
		one2etPane = new MarkovParaPane("1_2et");
		clique4Pane = new MarkovParaPane("4-clique");
		clique5Pane = new MarkovParaPane("5-clique");
		clique6Pane = new MarkovParaPane("6-clique");
		clique7Pane = new MarkovParaPane("7-clique");
		
		kstarPane = new HOParaPane("AS");
		kstar2Pane = new HOParaPane("AS-2nd");
		ktriPane = new HOParaPane("AT");
		ktri2Pane = new HOParaPane("AT-2nd");
		k2pPane = new HOParaPane("A2P");
		acPane = new HOParaPane("AC");
		aetPane = new HOParaPane("AET");
		aeatPane = new HOParaPane("AEAT");
		
		// Each grid's row count matches the panes added to it: seven Markov panes, eight new ones
		// and eight high-order ones, one column each.
		JPanel 
		mp = new JPanel(new GridLayout(7,1)),
		npp = new JPanel(new GridLayout(8,1)),
		hop = new JPanel(new GridLayout(8,1));
		
		mp.setBorder( 
			BorderFactory.createTitledBorder("Markov Parameters"));
		mp.add(edgePane);
		mp.add(star2Pane);
		mp.add(star3Pane);
		mp.add(star4Pane);
		mp.add(star5Pane);
		mp.add(trianglePane);
		mp.add(isoPane);

		npp.setBorder( 
			BorderFactory.createTitledBorder("New Parameters"));

		// This grid alternates a subgraph pane with a clique pane, so the column reads 2-triangle,
		// 4-clique, bow-tie, 5-clique, and so on.
		npp.add(p1Pane);
		npp.add(clique4Pane);
		npp.add(p2Pane);
		npp.add(clique5Pane);
		npp.add(d3Pane);
		npp.add(clique6Pane);
		npp.add(d41Pane);
		npp.add(clique7Pane);
		
		hop.setBorder( 
			BorderFactory.createTitledBorder("High-Order Parameters"));
		hop.add(kstarPane);
		hop.add(kstar2Pane);
		hop.add(ktriPane);
		hop.add(ktri2Pane);
		hop.add(k2pPane);
		hop.add(acPane);
		hop.add(aetPane);
		hop.add(aeatPane);
		
		
		// West, center and east give three side-by-side columns inside the scroll pane.
		JPanel allPs = new JPanel(new BorderLayout());
		allPs.add(mp,BorderLayout.WEST);
		allPs.add(npp,BorderLayout.CENTER);
		allPs.add(hop,BorderLayout.EAST);
		
		okBt = new JButton("OK");
		allBt = new JButton("Select All");
		nonBt = new JButton("Clear All");
		
		JPanel 
		buttonP = new JPanel(new GridLayout(1,3));
		buttonP.add(nonBt);
		buttonP.add(allBt);
		buttonP.add(okBt);
		
		// OK only hides the dialog; each pane keeps its state, so a later selection() call reads
		// what the user left.
		okBt.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				dialog.setVisible(false);
			}
		});
		
		// Enabling is done pane by pane, so a pane added to the class must also be added here, to
		// Clear All and, to count, to selection() and update().
		allBt.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				edgePane.setEnabled(true);
				star2Pane.setEnabled(true);
				star3Pane.setEnabled(true);
				star4Pane.setEnabled(true);
				star5Pane.setEnabled(true);
				trianglePane.setEnabled(true);
				isoPane.setEnabled(true);
				p0Pane.setEnabled(true);
				p1Pane.setEnabled(true);
				p2Pane.setEnabled(true);
				d3Pane.setEnabled(true);
				d41Pane.setEnabled(true);
				clique4Pane.setEnabled(true);
				clique5Pane.setEnabled(true);
				clique6Pane.setEnabled(true);
				clique7Pane.setEnabled(true);
				kstarPane.setEnabled(true);
				kstar2Pane.setEnabled(true);
				ktriPane.setEnabled(true);
				ktri2Pane.setEnabled(true);
				k2pPane.setEnabled(true);
				acPane.setEnabled(true);
				aetPane.setEnabled(true);
				aeatPane.setEnabled(true);
			}
		});
		
		// Clear All disables every pane field, including the ones not placed in the layout.
		nonBt.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				edgePane.setEnabled(false);
				star2Pane.setEnabled(false);
				star3Pane.setEnabled(false);
				star4Pane.setEnabled(false);
				star5Pane.setEnabled(false);
				trianglePane.setEnabled(false);
				isoPane.setEnabled(false);
				p0Pane.setEnabled(false);
				p1Pane.setEnabled(false);
				p2Pane.setEnabled(false);
				p3Pane.setEnabled(false);
				q10Pane.setEnabled(false);
				q20Pane.setEnabled(false);
				q30Pane.setEnabled(false);
				q31Pane.setEnabled(false);
				d3Pane.setEnabled(false);
				d41Pane.setEnabled(false);
				et1Pane.setEnabled(false);
				et2Pane.setEnabled(false);
				d6Pane.setEnabled(false);
				et0Pane.setEnabled(false);
				etntPane.setEnabled(false);
				two3starPane.setEnabled(false);
				one2trianglePane.setEnabled(false);
				one2etPane.setEnabled(false);
				
				clique4Pane.setEnabled(false);
				clique5Pane.setEnabled(false);
				clique6Pane.setEnabled(false);
				clique7Pane.setEnabled(false);
				
				kstarPane.setEnabled(false);
				kstar2Pane.setEnabled(false);
				ktriPane.setEnabled(false);
				ktri2Pane.setEnabled(false);
				k2pPane.setEnabled(false);
				acPane.setEnabled(false);
				aetPane.setEnabled(false);
				aeatPane.setEnabled(false);
			}
		});
		
		// Scrolling keeps the three columns usable when they are larger than the 600 by 450
		// window.
		JScrollPane
		scroll = new JScrollPane(allPs);
		
		JPanel
		cp = new JPanel(new BorderLayout());
		cp.add(scroll,BorderLayout.CENTER);
		cp.add(buttonP, BorderLayout.PAGE_END);
		cp.setOpaque(true);
		
		dialog.setContentPane(cp);
		
		// The window has a fixed size of 600 by 450 pixels; content beyond that is reached through
		// the scroll pane.
		dialog.setSize(new Dimension(600,450));
		// Centers the dialog over the main window.
		dialog.setLocationRelativeTo(mainWindow);
		// This must come last: with a modal dialog the call does not return until the dialog is
		// hidden, so everything above has to be built first.
		dialog.setVisible(true);
	}
	
	/**
	 * Builds the result by appending each pane's selection() in a fixed order: edge, stars,
	 * triangle and cliques, isolates, the p, q and ET panes, the combined panes, then the eight
	 * high-order panes. This is the same order as the 35 label/value pairs that update() reads; p0
	 * and d6 are not included.
	 */
	public String 
	selection(){
		String 
		s = new String();
		
		s += edgePane.selection();

		s += star2Pane.selection();
		s += star3Pane.selection();
		s += star4Pane.selection();
		s += star5Pane.selection();
		
		s += trianglePane.selection();
		s += clique4Pane.selection();
		s += clique5Pane.selection();
		s += clique6Pane.selection();
		s += clique7Pane.selection();
		
		s += isoPane.selection();
		
		s += p1Pane.selection();
		
		s += p2Pane.selection();
		s += p3Pane.selection();
		
		s += q10Pane.selection();
		s += q20Pane.selection();
		s += q30Pane.selection();
		s += q31Pane.selection();
		
		s += d3Pane.selection();
		s += d41Pane.selection();
		s += et1Pane.selection();
		s += et2Pane.selection();
		s += et0Pane.selection();
		s += etntPane.selection();
		
		s += two3starPane.selection();
		s += one2trianglePane.selection();
		s += one2etPane.selection();
		
		s += kstarPane.selection();
		s += kstar2Pane.selection();
		s += ktriPane.selection();
		s += ktri2Pane.selection();
		s += k2pPane.selection();
		s += acPane.selection();
		s += aetPane.selection();
		s += aeatPane.selection();
		return s;
	}
	
	/**
	 * Shows or hides the same dialog again; because it is modal, showing it blocks until OK is
	 * pressed.
	 */
	public void
	setVisible(boolean b){
		dialog.setVisible(b);
	}
	
	// Each value line is preceded by a label line.
	public void 
	update(String file) throws IOException{
		// Reads the file as 35 label/value pairs, 70 lines in all. Each label line is discarded
		// and the line after it goes to the matching pane's setValue, in the same order that
		// selection() emits. A missing file raises an IOException before any pane changes; if the
		// file ends early, readLine returns null and null is passed to the remaining panes.
		FileReader fr = new FileReader(file);
		BufferedReader br = new BufferedReader(fr);
		// The finally block closes the reader even when a read or a setValue call throws, and any
		// panes already set keep their new values.
		try {
		// The label text is never checked, so a line added or removed anywhere in the file shifts
		// every later value onto the wrong pane.
		br.readLine();//Edge
		edgePane.setValue(br.readLine());

		br.readLine();//2star
		star2Pane.setValue(br.readLine());
		
		br.readLine();//3star
		star3Pane.setValue(br.readLine());

		br.readLine();//4star
		star4Pane.setValue(br.readLine());

		br.readLine();//5star
		star5Pane.setValue(br.readLine());

		br.readLine();//t	
		trianglePane.setValue(br.readLine());

		br.readLine();//4clique
		clique4Pane.setValue(br.readLine());

		br.readLine();//5clique
		clique5Pane.setValue(br.readLine());

		br.readLine();//6clique
		clique6Pane.setValue(br.readLine());

		br.readLine();//7clique
		clique7Pane.setValue(br.readLine());
		
		br.readLine();//iso	
		isoPane.setValue(br.readLine());
		
		// read p1 
		br.readLine();
		p1Pane.setValue(br.readLine());	
		
		// read p2
		br.readLine();
		p2Pane.setValue(br.readLine());
								
		// read p3
		br.readLine();
		p3Pane.setValue(br.readLine());	

		// read q10 
		br.readLine();
		q10Pane.setValue(br.readLine());					
		
		// read q20
		br.readLine();
		q20Pane.setValue(br.readLine());				
		
		// read q30
		br.readLine();
		q30Pane.setValue(br.readLine());					
		
		// read q31
		br.readLine();
		q31Pane.setValue(br.readLine());				
		
		br.readLine();//3path
		d3Pane.setValue(br.readLine());

		br.readLine();//4cyc
		d41Pane.setValue(br.readLine());
		
		br.readLine();//1et	
		et1Pane.setValue(br.readLine());
		
		br.readLine();//2et	
		et2Pane.setValue(br.readLine());
		
		br.readLine();//0et	
		et0Pane.setValue(br.readLine());
		
		br.readLine();//etnt	
		etntPane.setValue(br.readLine());

		br.readLine();//two3star
		two3starPane.setValue(br.readLine());

		br.readLine();//one2triangle
		one2trianglePane.setValue(br.readLine());
		
		br.readLine();//one2et
		one2etPane.setValue(br.readLine());
		
		// From here the eight high-order panes are read; they come last in the file, just as they
		// do in selection().
		br.readLine();//as
		kstarPane.setValue(br.readLine());
                
        br.readLine();//as2    
        kstar2Pane.setValue(br.readLine());
		
		br.readLine();//at
		ktriPane.setValue(br.readLine());
		
		br.readLine();//at2
		ktri2Pane.setValue(br.readLine());
				
		br.readLine();//a2p
		k2pPane.setValue(br.readLine());	
		
		
		br.readLine();//ac
		acPane.setValue(br.readLine());
		
		br.readLine();//aet
		aetPane.setValue(br.readLine());
		
		br.readLine();//aeat
		aeatPane.setValue(br.readLine());
		} finally {
			br.close();
		}
	}
}
