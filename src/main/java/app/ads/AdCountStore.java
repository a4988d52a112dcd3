/*
 * Keeps one ad counter in a small JSON file in a fixed folder on shared external storage, and
 * reads it back. saveAdCount overwrites the whole file with the count and the current day.
 * loadAdData builds the same path, seeds a missing file through saveAdCount(0), and parses what it
 * reads.
 */
package app.ads;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCountStore {

    /**
     * Both methods set this to the same folder before using it; it is null until one of them has
     * run.
     */
    public File storageDir;
    public String folderName = "CallBreakPlusLite";

    public static String filePrefix = "CallBreakPlusData";


    public void saveAdCount(int count) {

        // Nothing is written unless external storage reports MEDIA_MOUNTED. The state is then read
        // again, and the write goes ahead only when that second reading is mounted or mounted
        // read-only.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String dd = Environment.getExternalStorageState();
            boolean readOnly = true;
            if (!Environment.MEDIA_MOUNTED.equals(dd)) {
                if (!Environment.MEDIA_MOUNTED_READ_ONLY.equals(dd)) {
                    readOnly = false;
                }
            }
            if (readOnly) {
                storageDir = new File(Environment.getExternalStorageDirectory(), folderName);
                if (!storageDir.exists()) {
                    storageDir.mkdir();
                }
                File file = new File(storageDir, filePrefix + ".json");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("AdCountPerDay", count);
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.MONTH is zero-based, so March is stored as 2 in this day/month/year
                    // string.
                    jsonObject.put("AdCountingDate", calendar.get(Calendar.DAY_OF_MONTH) + "/" + calendar.get(Calendar.MONTH) + "/" + calendar.get(Calendar.YEAR));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // FileOutputStream truncates an existing file, so each save replaces both keys
                    // instead of adding to them.
                    FileOutputStream fOut = new FileOutputStream(file);
                    fOut.write(jsonObject.toString().getBytes());
                    fOut.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public JSONObject loadAdData() {

        storageDir = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File file = new File(storageDir, filePrefix + ".json");

        if (!file.exists()) {

            // The seed write happens only when storage is mounted; otherwise the file stays absent
            // and the read below fails.
            saveAdCount(0);

        }

        String line;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append('\n');
            }
            br.close();

        } catch (IOException e) {
        }
        JSONObject jsonObject = null;

        try {
            // If reading failed, the builder is empty, and org.json rejects that as it rejects any
            // non-JSON text, so the method returns null; callers must check for it.
            jsonObject = new JSONObject(stringBuilder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


}
