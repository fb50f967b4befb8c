/*
 * Shows one category of bookmarks, chosen by the BMtype extra (1 to 4), as a table built from
 * hQBookMark.txt on the SD card. The table has a header row and one row per matching line. Each
 * row's view ids encode the line's position in the file. A tap reads the row's page cell and opens
 * Screen2_2 at that page. A long press passes the position to removeLineFromFile, which rewrites
 * the file without that line, and then closes the screen.
 */
package q.and.u;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class Screen1_4 extends Activity
{
    private TableRow tr;
    /**
     * Page number parsed from the current bookmark line; only the page cell text is read back
     * later, not this field.
     */
    private int Page;
    /**
     * Zero-based index of the line being read, counting every line of the file, including lines of
     * other categories; row and cell ids are built from it.
     */
    private int globalCounter;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablelayout);
        Bundle extras = getIntent().getExtras();

		int bmType = extras.getInt("BMtype");
        try
        {
        	// Any other BMtype adds nothing, so only the empty layout is shown.
        	if(bmType == 1 || bmType == 2 || bmType == 3 || bmType == 4)
        	{
        		/* create table for view*/
        		TableLayout tl = (TableLayout) findViewById(R.id.maintable);
        		
        		/* read bookmark file*/
        		FileInputStream fstream = new FileInputStream("/sdcard/.hQuraan2/hQBookMark.txt");
        		// If the bookmark file cannot be opened, the stream constructor above throws
        		// before the header is built, and the catch at the end leaves the table empty.
        		DataInputStream in = new DataInputStream(fstream);
        		BufferedReader br = new BufferedReader(new InputStreamReader(in));
        		
        		/*create table heading*/
        		tr = new TableRow(this);
    			// The header row uses fixed ids 10 to 60, below the 100 at which bookmark row ids
    			// start.
    			tr.setPadding(20, 20, 0, 5);
    			tr.setId(10);
    			TableLayout.LayoutParams tablerowParams = new TableLayout.LayoutParams
    				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    			tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    			
    			final TextView labelNo = new TextView(this);
    			labelNo.setBackgroundColor(R.color.black);
    			labelNo.setId(20);
    			labelNo.setText("#   ");
    			tr.addView(labelNo);
    			final TextView labelAyah = new TextView(this);
    			labelAyah.setBackgroundColor(R.color.black);
    			labelAyah.setId(30);
    			labelAyah.setText("   Ayah   ");
    			tr.addView(labelAyah);
    			final TextView labelPage = new TextView(this);
    			labelPage.setBackgroundColor(R.color.black);
    			labelPage.setId(40);
    			labelPage.setText("   Page   ");
    			tr.addView(labelPage);
    			final TextView labelSurah = new TextView(this);
    			labelSurah.setBackgroundColor(R.color.black);
    			labelSurah.setId(50);
    			labelSurah.setText("   Surah   ");
    			tr.addView(labelSurah);
    			final TextView labelJuzu = new TextView(this);
    			labelJuzu.setBackgroundColor(R.color.black);
    			labelJuzu.setId(60);
    			labelJuzu.setText("   Juzu   ");
    			tr.addView(labelJuzu);
    			tl.addView(tr, tablerowParams);
    			
    			String strLine;
    			// Per-category row numbers; bmType is fixed, so only its own counter advances,
    			// numbering the shown rows 1, 2, 3 in file order.
    			int counter1 = 1;
    			int counter2 = 1;
    			int counter3 = 1;
    			int counter4 = 1;
    			
    			// Reset before reading so that it matches the line counter in removeLineFromFile.
    			globalCounter = 0;
	    		while ((strLine = br.readLine()) != null)
	    		{
	    			/*displays only required line*/
	    			if(strLine.startsWith("1:") && bmType == 1 ||strLine.startsWith("2:") && bmType == 2 
	    					||strLine.startsWith("3:") && bmType == 3 ||strLine.startsWith("4:") && bmType == 4)
	    			{
	    				/*ignore the type prefix, extract data from rest only*/
	    				String [] tmp = strLine.split(":")[1].split(",");
	    				// Lines have the form type:ayah,page,surah,juzu; for example
	    				// "3:7,150,Name,8" gives tmp = {"7","150","Name","8"}. Only the text
	    				// between the first and second colon is used.
	    				TableLayout.LayoutParams tablerowParams2;
	    				
	    				/*if Ayah is not zero then it is just marking and not a fast marking*/
	    				if(!tmp[0].equals("0")){
		    				
	    					String Ayah = tmp[0];
		    				// A field that is not a number throws NumberFormatException, which
		    				// ends the loop in the catch below; rows added before that line stay
		    				// shown.
		    				Page = Integer.parseInt(tmp[1]);
		    				int Juzu = Integer.parseInt(tmp[3]);
	    				
							/*create params layout as per requirement*/
				    		tr = new TableRow(this);
				    		tr.setPadding(20, 20, 0, 5);
			    			// For the line at index 4, the ids are row 104, number 204, page 304,
			    			// ayah 404, surah 504 and juzu 604.
			    			tr.setId(globalCounter+100);
			    			tablerowParams2 = new TableLayout.LayoutParams
				    				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			    			tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				    		
				    		final TextView labelNo2 = new TextView(this); //cell 1
				    		labelNo2.setTextColor(R.color.black);
			    			labelNo2.setId(globalCounter+200);
			    			
			    			// The line already passed the filter above, so exactly one of these
			    			// four tests is true.
			    			if(strLine.startsWith("1:") && bmType == 1)
			    			{
			    				labelNo2.setText(counter1+"");
			    				counter1++;
			    			}
			    			if(strLine.startsWith("2:") && bmType == 2)
			    			{
			    				labelNo2.setText(counter2+"");
			    				counter2++;
			    			}
			    			if(strLine.startsWith("3:") && bmType == 3)
			    			{
			    				labelNo2.setText(counter3+"");
			    				counter3++;
			    			}
			    			if(strLine.startsWith("4:") && bmType == 4)
			    			{
			    				labelNo2.setText(counter4+"");
			    				counter4++;
			    			}
			    			tr.addView(labelNo2);
			    			
			    			final TextView labelAyah2 = new TextView(this); //cell 2
			    			labelAyah2.setTextColor(R.color.black);
			    			labelAyah2.setId(globalCounter+400);
			    			labelAyah2.setText("   "+Ayah+"   ");
			    			tr.addView(labelAyah2);
			    			
			    			final TextView labelPage2 = new TextView(this); //cell 3
			    			labelPage2.setTextColor(R.color.black);
			    			labelPage2.setId(globalCounter+300);
			    			labelPage2.setText(Page+"");
			    			tr.addView(labelPage2);
			    			
			    			final TextView labelSurah2 = new TextView(this); //cell 4
			    			labelSurah2.setTextColor(R.color.black);
			    			labelSurah2.setId(globalCounter+500);
			    			
			    			// The surah cell gets text only when tmp[2] equals one of the first
			    			// 114 SurahList entries; otherwise it stays empty.
			    			String [] surahNames = getResources().getStringArray(R.array.SurahList);
			    			for(int i =0; i < 114; i++){
			    				if(tmp[2].equals(surahNames[i])){
			    					labelSurah2.setText("   "+surahNames[i]);
			    				}
			    			}
			    			tr.addView(labelSurah2);
			    			
			    			final TextView labelJuzu2 = new TextView(this); //cell 5
			    			labelJuzu2.setTextColor(R.color.black);
			    			labelJuzu2.setId(globalCounter+600);
			    			labelJuzu2.setText("   "+Juzu+"   ");
			    			tr.addView(labelJuzu2);
		        		
				    		tr.setOnClickListener(new OnClickListener(){
		    				
		    				@Override
		    				public void onClick(View v) 
		    				{	
		    					 v.setBackgroundColor(R.color.orange);
								 int x = v.getId();
		    					 // Row id plus 200 gives the page cell id, for example 104 + 200 =
		    					 // 304.
		    					 int y = x +200; //page cell of the clicked row
		    					
		    					 
		    					 // Looked up in the row itself: past 100 lines the ids of other rows' cells repeat it.
		    					 TextView pageCell = (TextView) v.findViewById(y);
		    					 String xstr = pageCell.getText().toString();
		    					 int xint = Integer.parseInt(xstr);
				    				
		    					 Intent i = new Intent(Screen1_4.this,
		    							 Screen2_2.class);
				    				
		    					 // Screen2_2 receives the page as 622 minus the page number; for
		    					 // example, page 40 gives FETCH2 = 582.
		    					 int fetchValue = 622 - xint;
		    					 i.putExtra("FETCH2", fetchValue);
		    					 startActivity(i);
		    					 Screen1_4.this.finish();
		    				}
				    		});
				    		
		    				tr.setOnLongClickListener(new OnLongClickListener()
						    {
		            	
		    					@Override
		    					public boolean onLongClick(View v) {
		    						
		    						// Row id minus 100 gives the bookmark's line index in the
		    						// file, for example 104 gives 4.
		    						int x = v.getId()-100;
		    						removeLineFromFile(x);
		    						
		    						// The list is closed instead of rebuilt, so it shows the
		    						// removal only when it is opened again.
		    						finish();
		    						return true;
		    					}
		    					});
	    				}
	    				/*fast tracking*/
	    				else
	    				{
			    			// Fast bookmarks have ayah 0, and only their page field is used; the
			    			// cells other than the number and page show FAST.
			    			Page = Integer.parseInt(tmp[1]);
	    				
							/*create params layout as per requirement*/
				    		tr = new TableRow(this);
				    		tr.setPadding(20, 20, 0, 5);
			    			tr.setId(globalCounter+100);
				    			
			    			tablerowParams2 = new TableLayout.LayoutParams
				    				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				    			tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				    		
				    		final TextView labelNo2 = new TextView(this); //cell 1
				    		labelNo2.setGravity(labelNo2.getWidth()/2);
				    		labelNo2.setTextColor(R.color.black);
			    			labelNo2.setId(globalCounter+200);
			    			
			    			if(strLine.startsWith("1:") && bmType == 1)
			    			{
			    				labelNo2.setText(counter1+"");
			    				counter1++;
			    			}
			    			if(strLine.startsWith("2:") && bmType == 2)
			    			{
			    				labelNo2.setText(counter2+"");
			    				counter2++;
			    			}
			    			if(strLine.startsWith("3:") && bmType == 3)
			    			{
			    				labelNo2.setText(counter3+"");
			    				counter3++;
			    			}
			    			if(strLine.startsWith("4:") && bmType == 4)
			    			{
			    				labelNo2.setText(counter4+"");
			    				counter4++;
			    			}
			    			tr.addView(labelNo2);
			    			
			    			final TextView labelAyah2 = new TextView(this); //cell 2
			    			labelAyah2.setTextColor(R.color.black);
			    			labelAyah2.setId(globalCounter+400);
			    			labelAyah2.setText("   FAST      ");
			    			tr.addView(labelAyah2);
			    			
			    			final TextView labelPage2 = new TextView(this); //cell 3
			    			labelPage2.setTextColor(R.color.black);
			    			labelPage2.setId(globalCounter+300);
			    			labelPage2.setText(Page+"");
			    			tr.addView(labelPage2);
			    			
			    			final TextView labelSurah2 = new TextView(this); //cell 4
			    			labelSurah2.setTextColor(R.color.black);
			    			labelSurah2.setId(globalCounter+500);
			    			labelSurah2.setText("   FAST");
			    			tr.addView(labelSurah2);
			    			
			    			final TextView labelJuzu2 = new TextView(this); //cell 5
			    			labelJuzu2.setTextColor(R.color.black);
			    			labelJuzu2.setId(globalCounter+600);
			    			labelJuzu2.setText("   FAST   ");
			    			tr.addView(labelJuzu2);
		        		
				    		tr.setOnClickListener(new OnClickListener(){
		    				
		    				@Override
		    				public void onClick(View v) 
		    				{
		    					
		    					 v.setBackgroundColor(R.color.orange);
								 int x = v.getId();
		    					 // Same id arithmetic as for ordinary rows: row id plus 200 is the
		    					 // page cell.
		    					 int y = x +200; //page cell of the clicked row
		    					
		    					 // Looked up in the row itself: past 100 lines the ids of other rows' cells repeat it.
		    					 TextView pageCell = (TextView) v.findViewById(y);
		    					 String xstr = pageCell.getText().toString();
		    					 int xint = Integer.parseInt(xstr);
				    				
		    					 Intent i = new Intent(Screen1_4.this,
		    							 Screen2_2.class);
				    				
		    					 // Page 40 gives FETCH2 = 582, as for ordinary rows.
		    					 int fetchValue = 622 - xint;
		    					 i.putExtra("FETCH2", fetchValue);
		    					 startActivity(i);
		    					 Screen1_4.this.finish();
		    				}
				    		});
		    				tr.setOnLongClickListener(new OnLongClickListener()
						    {
		            	
		    					@Override
		    					public boolean onLongClick(View v) {
		    						
		    						// Row id minus 100 is the line index that removeLineFromFile
		    						// skips.
		    						int x = v.getId()-100;
		    						removeLineFromFile(x);
		    						
		    						finish();
		    						return true;
		    					}
		    					});
	    				}
	    				/*add new row for table*/
		    			tl.addView(tr, tablerowParams2);
	    			}
	    			// Advanced for every line read, whether or not it was shown, so row ids stay
	    			// tied to file positions.
	    			globalCounter++;
	    		}
	    		/*close bookmark file*/
	    		in.close();
        	}
        }
        catch (Exception e) { System.err.println("Error: " + e.getMessage()); }
    }
   

	/**
	 * Copies every line except the one at zero-based index lineToRemove into hQBookMark.tmp, then
	 * replaces the bookmark file with that copy. An index beyond the last line copies the whole
	 * file unchanged.
	 */
	public void removeLineFromFile(int lineToRemove) {

	    try {
	    	
	    	File inFile = new File("/sdcard/.hQuraan2/hQBookMark.txt");
	    	FileInputStream fstream = new FileInputStream("/sdcard/.hQuraan2/hQBookMark.txt");
	    	DataInputStream in = new DataInputStream(fstream);
	    	BufferedReader br = new BufferedReader(new InputStreamReader(in));
	        
	        File tempFile = new File("/sdcard/.hQuraan2/hQBookMark.tmp");

	        BufferedWriter bw = new BufferedWriter(new FileWriter(tempFile));
	        String line = null;
	        int x = 0;
	        // x counts every line, the same way globalCounter does when the table is built.
	        while((line = br.readLine()) != null){
	        	
	            if(x != lineToRemove)
	            {
	            	bw.write(line);
	            	bw.newLine();
	            	bw.flush();
	            }
	            x++;
	        }
	        bw.close();
	        br.close();
	        
	        // The temp file replaces the original only if the delete succeeds; otherwise the
	        // original stays and hQBookMark.tmp is left behind.
	        if(inFile.delete())
	        {
	        	tempFile.renameTo(inFile);
	        }
	        
	    } catch (FileNotFoundException ex) {
	        // On a read or write error the method only prints the stack trace; the bookmark file
	        // is replaced only if the loop completed.
	        ex.printStackTrace();
	    } catch (IOException ex) {
	        ex.printStackTrace();
	    }
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu4, menu);
		return true;
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// The manage item just closes this list.
		if(item.getItemId() == R.id.manage){
			finish();
	    	 
		}
		// Returns false for every item, including manage after it has finished the activity.
		return false;
	}
    
}
