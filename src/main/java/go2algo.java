/*
 * Starts the application: shows a splash screen with a version footer, then the sized main window,
 * and opens the file named by the first argument if one is given.
 */
import forms.frm_Main;
import forms.frm_SplashScreen;

public class go2algo {
  public static void main (String[] aArgs) {
    String lcFooter = "5.3";
    lcFooter = "go2algo (C) Copyright 2016 Musterhochschule Beispielstadt v" + lcFooter;
    frm_SplashScreen frmIntro = new frm_SplashScreen("go2algo - DAS Algorithmen-Visualisierungstool", "/images/img_go2algoLogo-small.gif", lcFooter);
    frmIntro.showFor(2000);
    
    frm_Main frmMain = new frm_Main();
    frmMain.setSize(1024, 750 - 12);
    frmMain.setVisible(true);
    
    if (aArgs.length > 0) {
      System.out.println("datei öffnen");
      frmMain.openFileDirectly(aArgs[0]);
    }
  } // main
}
