/*
 * Runnable that passes its text through z.b and expects a uuid and a count separated by one comma,
 * then opens that result through ScanRouter.openScanResult; any other shape or any exception shows
 * more_test_scan_error through ScanRouter.showError.
 */
package app.scan.ui;

import b.w.z;

import com.normenix.spreadit.R;

import app.model.uuid.CountedUuidEntity;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ParseScanTask implements Runnable
{
   public final ScanRouter router;
   public final String	    data;

   public ParseScanTask(final ScanRouter router, final String data)
   {
       this.router = router;
       this.data = data;
   }


   @Override
   public void run()
   {
       CountedUuidEntity entity = null;
       try
       {
           final String intent = z.b(data);
           final List<String> result = Arrays.asList(intent.split(","));
           // For example "<uuid>,3" splits into two parts and gives count 3, while "<uuid>,3,1"
           // splits into three parts and falls through to the error.
           if (result.size() == 2)
           {
               try
               {
                   final UUID	uuid  = UUID.fromString(result.get(0));
                   // A non-numeric count throws NumberFormatException, which is an
                   // IllegalArgumentException, so it is swallowed below and entity stays null.
                   final int count = Integer.valueOf(result.get(1));
                   entity = new CountedUuidEntity(uuid, count);
               }
               catch (IllegalArgumentException ignored)
               {
               }
           }

           if (entity == null) throw new Exception();

           ScanRouter.openScanResult(this.router, entity.uuid.toString(), entity.count);
       }
       catch (Exception e)
       {
           ScanRouter.showError(this.router, this.router.getString(R.string.more_test_scan_error));
       }
   }
}
