/*
 * Lists a range of page images stored as gif files on external storage and lets the user delete
 * the checked ones. onCreate shows a dismissable dialog, reads the page range from the intent
 * extras, and adds one table row per page: a checkbox plus an image downsampled by decodeFile.
 * Each view's id is derived from its page number, which is how the DELETE button's handler later
 * finds each checkbox and the matching file to remove. After deleting, it shows a toast and closes
 * the screen.
 */
package q.and.u;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Screen1_5 extends Activity 
{
	/**
	 * Dialog built and shown once in onCreate; its button and its cancelable setting are the two
	 * ways to close it.
	 */
	private Dialog dia;
	/**
	 * Row under construction, reused for each page row in the loop and finally for the row holding
	 * the DELETE button.
	 */
	private TableRow tr;
	/**
	 * Page range with the start inclusive and the end exclusive; it is read again by the DELETE
	 * handler, so both loops cover the same page numbers.
	 */
	private int globalCounterStart;
	private int globalCounterEnd;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fix_page);
		
		
		dia  = new Dialog(this);
		dia.setContentView(R.layout.fix_pages_dia);
	    dia.setTitle("");
	    dia.setCancelable(true);
	    
	    Button button1 = (Button) dia.findViewById(R.id.fix_btn);
	    button1.setOnClickListener
	    (
	    	new View.OnClickListener()
	        {
		         @Override
		         public void onClick(View v) 
		         {
			         dia.dismiss();
			         
		         }
			 }
	     );
	     // The dialog is shown before the table is filled, so it appears above the page list.
	     dia.show();
	     
	     globalCounterStart = 1;
	     globalCounterEnd = 200;
	     
		 // With no extras, getExtras returns null and the NullPointerException is caught,
		 // restoring the defaults 1 and 200 (pages 1 to 199); extras lacking these keys give 0
		 // from getInt, so the loop below adds no rows.
		 try
         {
               Bundle extras  = getIntent().getExtras();
               globalCounterStart = extras.getInt("STARTC");
               globalCounterEnd   = extras.getInt("ENDC"); 
         }
         catch(Exception e)
         {
               globalCounterStart = 1;
               globalCounterEnd = 200;
         }
		
		TableLayout tl2 = (TableLayout) findViewById(R.id.fix_table2);
		
		// Each page x gets ids x+1000 for the row, x+5000 for the checkbox and x+2000 for the
		// image; for x=12 these are 1012, 5012 and 2012, and the DELETE handler looks up
		// checkboxes only through x+5000.
		for (int x = globalCounterStart; x < globalCounterEnd; x++)
		{ 
			 
				 tr = new TableRow(this);
				 tr.setPadding(5, 1, 5, 1);
				 tr.setId(x+1000);
	             tr.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT)); 
		       
	             CheckBox checkbox = new CheckBox(this);
	             checkbox.setOnClickListener
	        	 (
	 					new View.OnClickListener() 
	 					{
							public void onClick(View v) 
							{
								CheckBox  c = (CheckBox) v; 
								if (c.isChecked()) 
								{		    		 
									// Only logs the checkbox id; the checked state itself is read
									// when DELETE is pressed.
									Log.e("CHECK", ""+v.getId());	
								}
							} 						
	 					}
	 			);
	             checkbox.setId(x+5000);
	             tr.addView(checkbox);                              
							
							ImageView jpgView = new ImageView(this); 
							 
							String out = "";							 
							 
							// Zero-pads the page number to four digits: 7 gives img_0007.gif, 42
							// gives img_0042.gif, 150 gives img_0150.gif.
							if(x<10)
							 {
								 out = "/sdcard/.hQuraan2/img_000"+x+".gif";  
							 } 
							 else if(x<100)
							 {
								 out = "/sdcard/.hQuraan2/img_00"+x+".gif";  
							 }
							 else if(x>99)
							 {
								 out = "/sdcard/.hQuraan2/img_0"+x+".gif";  
							 }           
		         	     
		                
		         	     // If the file is missing or unreadable, decodeFile returns null and the
		         	     // row gets a null bitmap.
		         	     Bitmap bm = decodeFile(new File(out));
		         	     		         	
		         	     jpgView.setImageBitmap(bm);
		         	     jpgView.setId(x+2000);
		         	     
		         	     
		         	     tr.addView(jpgView);
		         	     
						 tl2.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
		         	 }    
	       
		 
			  Button fix = new Button(this);
			  fix.setText("DELETE");
			  fix.setOnClickListener
				( 
								new View.OnClickListener()
								{
								public void onClick(View v) 
								{		 
										String out = "";
								
										// Walks the same range as onCreate; for each checked box
										// the gif with the same padded name is deleted if it still
										// exists, and unchecked rows are left alone.
										for(int x = globalCounterStart; x < globalCounterEnd; x++)
									 	{
									 		
									 			CheckBox  isItChecked = (CheckBox) findViewById(x+5000);
									 		  
									 			if(isItChecked.isChecked())
									 			{
									 						
									 						  	 	if(x<10)
														 			{
																		out = "/sdcard/.hQuraan2/img_000"+x+".gif";  
																	} 
																	else if(x<100)
																	{
																		out = "/sdcard/.hQuraan2/img_00"+x+".gif";  
																	}
																	else if(x>99)
																	{
																		out = "/sdcard/.hQuraan2/img_0"+x+".gif";  
																	}
															         	     
															       File del = new File(out);
														   		   if(del.exists())
												   		 		   del.delete();
											   		 	}				 
									 	}	 
										Context context = getApplicationContext();
								        CharSequence text = "   Please Restart ..   ";
								        int duration = Toast.LENGTH_LONG;
								        Toast toast = Toast.makeText(context, text, duration);
								        toast.show();
								        finish(); 
								}	        	 
					}
			);
			// Reuses tr for a last row holding only the DELETE button, with the fixed id 1800,
			// placed below all page rows.
			tr = new TableRow(this);
			tr.setPadding(20, 20, 0, 5);
			tr.setId(1800);
	    	tr.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT)); 
			tr.addView(fix);
			tl2.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
	}
	
	  //decodes image and scales it to reduce memory consumption
	    private Bitmap decodeFile(File f)
	    {
	    	   Bitmap b = null;
	        try 
	        {
	            //Decode image size
	            BitmapFactory.Options o = new BitmapFactory.Options();
	            // First pass fills only outWidth and outHeight in o; no pixel data is decoded.
	            o.inJustDecodeBounds = true;

	            FileInputStream fis = new FileInputStream(f);
	            BitmapFactory.decodeStream(fis, null, o);
	            fis.close();
	            
	            
	           
	            int scale = 1;
	            final double IMAGE_MAX_SIZE = 200;
	            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) 
	            {
	                // Picks a power-of-two sample size so the larger side lands near 200 px: for a
	                // 1000 px side, log(0.2)/log(0.5)=2.32 rounds to 2, giving scale 4 and about
	                // 250 px; a 300 px side gives scale 2.
	                scale = (int)Math.pow(2, Math.round( Math.log(IMAGE_MAX_SIZE /   Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
	            }
	            //Decode with inSampleSize
	            BitmapFactory.Options o2 = new BitmapFactory.Options();
	            o2.inSampleSize = scale;
	            // The stream is reopened because the bounds pass has already read from the first
	            // one.
	            fis = new FileInputStream(f);
	            b = BitmapFactory.decodeStream(fis, null, o2);
	            fis.close();
	        } 
	        catch (IOException e) {} 
	        // Any IOException, including a missing file, leaves b null.
	        return b;
	    }
	
	
	@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu4, menu);
	        return true;
	    }
	 
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) 
	    {
	        // Handle item selection
	 
	        super.onOptionsItemSelected(item); 
	    	// The manage item finishes the activity and then falls through to default, so every
	    	// item returns false.
	    	switch (item.getItemId()) 
	        {
	            case R.id.manage:
	               finish();
	            default:
	                return false;
	        }
	    }
	    
}
