/*
 * An internal child form that shows a fixed information panel: program title, version, authors,
 * supervisors, institute and contact lines, plus a logo image. jbInit places every label with
 * absolute pixel bounds on a content pane without a layout manager and sets fonts from
 * if_Constants, then the constructor adds the frame icon. The class extends ac_ChildFrm, so it
 * supplies the playback handlers and the file, print and state hooks, but each of them does
 * nothing or returns a fixed value, since the form holds no data.
 */
package forms;

import interfaces.If_AddChild;
import interfaces.ac_ChildFrm;
import interfaces.if_Constants;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class frm_Info extends ac_ChildFrm implements ActionListener, if_Constants{
	/**
	 * Plain labels that get bounds, font and text only in jbInit.
	 */
	JLabel lblAutoren = new JLabel();
	JLabel lblv1 = new JLabel();
	JLabel lblv11 = new JLabel();
	JLabel lblv2 = new JLabel();
	JLabel lblv3 = new JLabel();
	JLabel lblv4 = new JLabel();
	JLabel lblv5 = new JLabel();
	JLabel lblv6 = new JLabel();
	/**
	 * Loaded as a field initialiser, before the constructor body runs.
	 */
	ImageIcon imgLogo = new ImageIcon(frm_Info.class.getResource("/images/img_go2algoLogo-small.gif"));
	JLabel lblLogoholder = new JLabel();
	JLabel lblProgName =new JLabel();
	JLabel lblProfessor = new JLabel();
	JLabel lblHorster = new JLabel();
	JLabel lblSchartner = new JLabel();
	JLabel lblInstitut = new JLabel();
	JLabel lblInstitut2 = new JLabel();
	JLabel lblUni = new JLabel();
	JLabel lblUni1 = new JLabel();
	JLabel lblUni2 = new JLabel();
	JLabel lblVersion = new JLabel();
	
	/**
	 * Builds the panel first, then sets the frame icon; any failure is only printed and can leave
	 * the form partly set up.
	 */
	public frm_Info(){
		try{
			jbInit();
			ImageIcon loImage = new ImageIcon(frm_Info.class.getResource("/images/frmLogo.gif"));
			this.setFrameIcon(loImage);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

  /**
   * None of the playback or full-screen handlers have any effect, as there is no algorithm to run
   * here.
   */
  public void eh_FullScreen(If_AddChild toMainFrm){}

  protected void eh_Back(){}

  protected void eh_GoBegin(){}

  protected void eh_GoEnd(){}

  protected void eh_Pause(){}

  protected void eh_Play(){}

  protected void eh_Reset(){}

  protected void eh_Step(){}

  public void eh_Stop(){}

  /**
   * Ignores every action event.
   */
  public void actionPerformed(ActionEvent e){}

  private void jbInit() throws Exception{

    // With no layout manager each label needs setBounds below, or it stays zero-sized and cannot
    // be seen.
    this.getContentPane().setLayout(null);
    this.setMaximizable(false);
    // The normal bounds are used when the frame is restored; maximising is turned off above.
    this.setNormalBounds(new Rectangle(10, 10, 600, 360));
    this.setResizable(true);
    this.setClosable(true);
    this.setTitle(" Info Fenster ");
    this.setBackground(Co_DefaultBkgColor);
    // Equal maximum, minimum and preferred sizes of 600 by 520 ask any layout for exactly that
    // size.
    this.setMaximumSize(new Dimension(600, 520));
	this.setMinimumSize(new Dimension(600, 520));
	this.setPreferredSize(new Dimension(600, 520));
	
	lblLogoholder.setIcon(imgLogo);
	
	// Text rows step down 20 pixels each (75, 95, 115 … 195); entries sit at x 16, indented under
	// headings at x 8.
	lblProgName.setBounds(180, 10, 130, 36);
	lblVersion.setBounds(310, 15, 130, 30);
	lblAutoren.setBounds(8, 55, 230, 30);
	lblv1.setBounds(16, 75, 530, 30);
	lblv11.setBounds(16, 95, 530, 30);
	lblv2.setBounds(16, 115, 530, 30);
	lblv3.setBounds(16, 135, 530, 30);
	lblv4.setBounds(16, 155, 530, 30);
	lblv5.setBounds(16, 175, 530, 30);
	lblv6.setBounds(16, 195, 530, 30);
	lblProfessor.setBounds(8, 225, 230, 30);
	lblHorster.setBounds(16, 245, 230, 30);
	lblSchartner.setBounds(16, 265, 230, 30);
	// The contact block (350 to 390) sits below the institute lines at 300 and 320, though it is
	// set first.
	lblUni.setBounds(8, 350, 230, 30);
	lblUni1.setBounds(16, 370, 230, 30);
	lblUni2.setBounds(16, 390, 230, 30);
	lblInstitut.setBounds(16, 300, 330, 30);
	lblInstitut2.setBounds(16, 320, 230, 30);
	
	// The logo starts just under the last author row (195 + 30 = 225) and right of the narrow
	// 230-pixel labels (16 + 230 = 246, below 270).
	lblLogoholder.setBounds(270, 230, 300, 236);
	
	
	// Components added earlier paint on top, so the logo, added last, lies beneath any label it
	// overlaps.
	getContentPane().add(lblProgName);
	getContentPane().add(lblVersion);
	getContentPane().add(lblAutoren);
	getContentPane().add(lblv1);
	getContentPane().add(lblv11);
	getContentPane().add(lblv2);
	getContentPane().add(lblv3);
	getContentPane().add(lblv4);
	getContentPane().add(lblv5);
	getContentPane().add(lblv6);
	getContentPane().add(lblProfessor);
	getContentPane().add(lblHorster);
	getContentPane().add(lblSchartner);
	getContentPane().add(lblInstitut2);
	getContentPane().add(lblUni);
	getContentPane().add(lblUni1);
	getContentPane().add(lblUni2);
	getContentPane().add(lblInstitut);
	
	getContentPane().add(lblLogoholder);
	
	// Title font for the program name, undertitle font for headings and version, bold font for
	// every text row.
	lblAutoren.setFont(Co_UndertitleBoldFont);
	lblProgName.setFont(Co_TitleBoldFont);
	lblProfessor.setFont(Co_UndertitleBoldFont);
	lblHorster.setFont(Co_BoldFont);
	lblSchartner.setFont(Co_BoldFont);
	lblv1.setFont(Co_BoldFont);
	lblv11.setFont(Co_BoldFont);
	lblv2.setFont(Co_BoldFont);
	lblv3.setFont(Co_BoldFont);
	lblv4.setFont(Co_BoldFont);
	lblv5.setFont(Co_BoldFont);
	lblv6.setFont(Co_BoldFont);
	lblInstitut.setFont(Co_BoldFont);
	lblInstitut2.setFont(Co_BoldFont);
	lblUni.setFont(Co_UndertitleBoldFont);
	lblUni1.setFont(Co_BoldFont);
	lblUni2.setFont(Co_BoldFont);
	lblVersion.setFont(Co_UndertitleBoldFont);
	
	// Fixed texts; nothing here is read from data.
	lblAutoren.setText("Autoren:");
	lblv1.setText("v1.0: Anton Beispiel, Bruno Muster, Clemens Probst");
	lblv11.setText("          Doris Vorlage und Emil Platzhalter");
	lblv2.setText("v2.0: Frieda Probst und Gustav Probst");
	lblv3.setText("v3.0: Hannes Exempel, Igor Schablone, Jakob Entwurf");
	lblv4.setText("v4.0: Klara Mustermann, Leo Martin Fiktiv");
	lblv5.setText("v5.2: Max Erfunden");
	lblv6.setText("v5.3: Nora Annahme, Otto Vorbild");
	lblHorster.setText("Univ.-Prof. Dr. Paul Lehrmann");
	lblProfessor.setText("Betreuer:");
	lblProgName.setText("go2Algo ");
	lblSchartner.setText("Assoc.Prof. Dr. Quirin Dozent");
	lblInstitut.setText("Forschungsgruppe Systemsicherheit - syssec");
	lblInstitut2.setText("Universität Klagenfurt");
	lblUni.setText("Kontakt & Infos");
	lblUni1.setText("eMail: info@research-group.example");
	lblUni2.setText("Web: www.research-group.example/go2algo");
	lblVersion.setText("Version 5.3");


  }
  
  /**
   * Ignores the content and reports success, as there is nothing to load.
   */
  public boolean openFile(final String tcFileContent){
  	return true;	
  }

   /**
    * Always agrees to close.
    */
   public boolean closeChild(){
	return true;   	
   }

   /**
    * Returns a fixed blank string in place of saved data.
    */
   public String saveData(){
   	return "   ";	
   }

   /**
    * Returns null in place of components to print.
    */
   public Component[] printForm(){
	return null;   		
   }
   

  /**
   * The path is a fixed blank string and setPath discards its argument.
   */
  public String getPath(){
    return "    ";
  }

  public boolean setPath(String tcFilePath){
    return true;
  }

  public void setVisibility(){
  }

  public void setFinished(){
  }

  /**
   * Always reports not finished; setFinished and setReady change nothing.
   */
  public boolean isFinished(){
    return false;
  }
  
  public void setReady(){
	
  }
}// Ende von frm_Info
