/*
 * Polls a SOAP web service and opens the Ads screen when the service reports a new value. The
 * reply is compared with the first line of a hidden ".ads" file in external storage, which holds
 * the last reply seen. A reply other than "-10" or "0" is written to the file when it differs from
 * the stored one or when the file is absent. After a pause on the worker thread, the Ads activity
 * is then started. The intent carries no extras, so Ads receives type 0.
 */
package ir.lormevel.estekhare.farsi;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AdsService extends IntentService {

	public AdsService() {
		super("info.afrand.android.lormevel.estekhare.AdsService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Same path that writeToFile and readFromFile rebuild; here only its existence is checked.
		File f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ads");
		if (isOnline(this.getApplicationContext())) {
			
			SoapObject request = new SoapObject( "http://tempuri.org/", "CheckForTablighat");
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Turns on ksoap2's .NET encoding mode for the .asmx endpoint.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE( "http://portal.example/WebServiceMobile/Tablighat.asmx");
			try {

				try {
					androidHttpTransport.call("http://tempuri.org/CheckForTablighat", envelope);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					// A malformed response ends this run without touching the file.
					return;
				}
				
				String resultsRequestSOAP = envelope.getResponse().toString();
				// "-10" and "0" are only logged and leave the stored file unchanged.
				if (resultsRequestSOAP.equals("-10")) {
					Log.i("ok", "bad request");
				} else if (resultsRequestSOAP.equals("0")) {
					Log.e("ok", "no update");
				} else if (f.exists()) {
					String d= readFromFile();
					
					// Launches only when the reply differs from the stored one, so an unchanged
					// reply does not show the screen again.
					if(!d.equals(resultsRequestSOAP))
					{
						writeToFile(resultsRequestSOAP);
						Intent myIntent=new Intent(AdsService.this,Ads.class);
						// NEW_TASK is needed to start an activity from a service context.
						myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						myIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						
						try {
							synchronized (this) {
								// Blocks this worker thread for up to 15 s before the launch; an
								// interrupt simply launches sooner.
								wait(15000);
							}
						} catch (InterruptedException ex) {
						}
						
						AdsService.this.startActivity(myIntent);
					}
					
				} else {
					// For the first reply ever seen, this creates the file, stores the reply and
					// launches after a 10 s wait.
					f.createNewFile();
					writeToFile(resultsRequestSOAP);
					Intent myIntent=new Intent(AdsService.this,Ads.class);
					myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					
					try {
						synchronized (this) {
							wait(10000);
						}
					} catch (InterruptedException ex) {
					}
					
					AdsService.this.startActivity(myIntent);
				}
			} catch (IOException exception) {
				Log.e("ok", exception.toString());
			}

		}
		
	}

	/**
	 * Returns true only when there is an active network that is connected or connecting; with no
	 * active network it returns false.
	 */
	public static boolean isOnline(Context c) {
		ConnectivityManager cManager = (ConnectivityManager) c
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cManager.getActiveNetworkInfo();
		return nInfo != null && nInfo.isConnectedOrConnecting();
	}

	private void writeToFile(String data) {
		try {
			File f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ads");
			BufferedWriter out = new BufferedWriter(new FileWriter(f));
			out.write(data);
			out.close();
		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	/**
	 * Returns the file's first line as given by readLine; if an exception is thrown, the initial
	 * empty string is returned.
	 */
	private String readFromFile() {
		String ret = "";
		try {
			FileReader st = new FileReader(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ads");
			BufferedReader bufferedReader = new BufferedReader(st);
			ret = bufferedReader.readLine();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
