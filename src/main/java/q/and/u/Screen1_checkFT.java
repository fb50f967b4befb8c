/*
 * Runs at startup to decide whether the user has already seen the intro dialog, using a marker
 * line in a bookmark text file on external storage. If no line starts with the newest marker, it
 * rewrites the file through a temporary copy: older marker lines are dropped and the newest marker
 * is appended. It then shows a non-cancelable dialog. When the marker is found, it opens Screen1_1
 * directly. Every path ends by starting Screen1_1 with INDEXER 0 and finishing this activity,
 * either at once or from a dialog button.
 */
package q.and.u;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class Screen1_checkFT extends Activity
{	
	private Dialog dia;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);		      
		
		// Hides the title bar and lets the layout extend over the whole screen before the content
		// view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,   WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		  
		setContentView(R.layout.front);
		
		// Scans the file for a line beginning with the newest marker; when the file does not
		// exist, firstTimer stays true. counter tallies the lines read.
		int counter = 0;    
		boolean firstTimer = true;
		 try
         {
              
             File bookmarkFile = new File("/sdcard/.hQuraan2/hQBookMark.txt");
             
             if(bookmarkFile.exists())
             {
		    	    FileInputStream fstream = new FileInputStream("/sdcard/.hQuraan2/hQBookMark.txt");
		    	    // Get the object of DataInputStream
		    	    DataInputStream in = new DataInputStream(fstream);
		    	    BufferedReader br = new BufferedReader(new InputStreamReader(in));
		    	    String strLine;
		    	    //Read File Line By Line
		    	    while ((strLine = br.readLine()) != null)   
		    	    {
		    	    	//CHECK TO SEE IF WE HAVE BEEN HERE BEFORE
		    	    	if(strLine.startsWith("first time check done3"))
		    	    	{
		    	    		firstTimer = false;
		    	    	} 
		    	    	counter++;
		    	    }
		    	    br.close();
           	 }	 
         }
         catch (IOException e) 
		 {
			e.printStackTrace();
		 }
		
		 // First visit: strips the older marker lines, appends the newest one, then shows the
		 // intro dialog.
		 if(firstTimer)
		 {	  
 				String removeLine = "first time check done";
 				String removeLine1 = "first time check done1";
 				
 				try
 		        {
 					
 					String removeLine2 = "first time check done2";
 					
 					File inFile = new File("/sdcard/.hQuraan2/hQBookMark.txt");
 			        // The temporary file sits next to the original, as
 			        // /sdcard/.hQuraan2/hQBookMark.txt.tmp.
 			        File tempFile = new File(inFile+".tmp");

 				    BufferedReader br = new BufferedReader(new FileReader(inFile));
 				    PrintWriter pw = new PrintWriter(new FileWriter(tempFile));
 					// Copies every line except those whose trimmed text exactly equals one of the
 					// three older markers; if the bookmark file does not exist, the FileReader
 					// throws, the catch skips the rewrite, and the dialog is still shown.
 					while(true) 
                    {
                         String line = br.readLine();
                       
                         if(line == null) break;
                         else if(line.trim().equals(removeLine) || line.trim().equals(removeLine1) || line.trim().equals(removeLine2))
                         {
                             continue;
                         }
                         pw.println(line);
                         pw.flush();
                     }	
 					
					 // The newest marker is written last, so the next launch finds it and skips
					 // the dialog.
					 String line = "first time check done3";
						pw.println(line);
						pw.flush();
					  
		           pw.close();
		           br.close();
		           
		        	
		            // The original is deleted before the temporary file is renamed onto its name;
		            // a failure in either step is only logged.
		            if (!inFile.delete()) 
		                Log.v("DeleTxt", "COULD NOT");
		            if (!tempFile.renameTo(inFile))
		                Log.v("DeleTxt","Could not rename file");
				        
		            
 				}
 			 	catch(IOException e)  { e.printStackTrace();  }
 				
 				  dia  = new Dialog(this);
 				 
 				  dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
 				  dia.setContentView(R.layout.maindialog4);
 				  // Not cancelable, so the dialog closes only through its two buttons, which do
 				  // the same thing.
 				  dia.setCancelable(false);
  
 				
 				  Button btnDia = (Button) dia.findViewById(R.id.ImageView01);
 				  btnDia.setBackgroundResource(R.drawable.check_ft2);
 				  
 				  btnDia.setOnClickListener
 				    (
 				    	new View.OnClickListener()
 				        {
 					         @Override
 					         public void onClick(View v) 
 					         {
 						         dia.dismiss();
 						         Intent i = new Intent(Screen1_checkFT.this, Screen1_1.class);
 								 i.putExtra("INDEXER", 0);
 								 startActivity(i);
 					             finish(); 
 					         }
 				 
 				        }
 				     );
 				    
 				    Button button1 = (Button) dia.findViewById(R.id.Button01);
 				    button1.setOnClickListener
 				    (
 				    	new View.OnClickListener()
 				        {
 					         @Override
 					         public void onClick(View v) 
 					         {
 						         dia.dismiss();
 						         Intent i = new Intent(Screen1_checkFT.this, Screen1_1.class);
 								 i.putExtra("INDEXER", 0);
 								 startActivity(i); 
 					             finish(); 
 					         }
 				 
 				        }
 				     );

 				 
 				  dia.show();
 				  
			 
		 }
		 else
		 {		
			  // Returning visitor: go straight to Screen1_1 without the dialog.
			  Intent i = new Intent(this, Screen1_1.class);
		 	  i.putExtra("INDEXER", 0);
		 	  startActivity(i); 
			  
		 	  finish(); 
		 }
		 
	}
}
