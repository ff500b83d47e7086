/*
 * Runnable run on the background executor with the scanner's SCAN_RESULT text; z.c turns that text
 * into a GeoUuidEntity, whose uuid and coordinates go to ScanFragment.saveScan.
 */
package app.scan.ui;

import b.w.z;

import com.normenix.spreadit.R;

import app.model.uuid.GeoUuidEntity;

public class ParseQrResultTask implements Runnable
{
    public final ScanFragment fragment;
    public final String data;

    public ParseQrResultTask(final ScanFragment fragment, final String data)
    {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run()
    {
        try{
            GeoUuidEntity geoUuidEntity = z.c(data);
            if(geoUuidEntity != null){
                ScanFragment.saveScan(this.fragment, geoUuidEntity.uuid.toString(), geoUuidEntity.latitude, geoUuidEntity.longitude);
            }else{
                // A null entity takes the same path as any exception, including a malformed uuid
                // rejected inside saveScan, and both end in the scan error dialog.
                throw new Exception();
            }
        }catch (Exception e){
            ScanFragment.showErrorDialog(fragment, fragment.getString(R.string.more_test_scan_error));
        }
    }
}
