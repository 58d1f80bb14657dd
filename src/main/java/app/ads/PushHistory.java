/*
 * Reads the push history, a properties file named slen under GameApplication.CONFIG. Its keys are
 * millisecond timestamps and its values are message ids. loadEntries collects every id and stores
 * the largest numeric key in maxTimestamp. Once that newest push is more than ten days old, it
 * empties both the list and the file. The constructor calls it once. getMaxTimestamp is meaningful
 * only after a load.
 */
package app.ads;

import com.lantara.brqzrc.oper.GameApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * <Blockquote> 推送行为历史记录 描述：安放path/config目录下的记录文档 </Blockquote>
 * <hr>
 * 
 */
public final class PushHistory
{
    private List entries = new ArrayList();
    private long maxTimestamp = 0;

    public PushHistory()
    {
        this.entries = this.loadEntries();
    }

    public long getMaxTimestamp()
    {
        return maxTimestamp;
    }

    @SuppressWarnings("unchecked")
    public List loadEntries()
    {
        List entries = new ArrayList();
        File file = new File(GameApplication.CONFIG + File.separator + "slen");
        try {
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                Properties prop = new Properties();
                prop.load(in);
                in.close();
                Set keys = prop.keySet();
                // maxTimestamp is reset only when the file exists. Otherwise it keeps its earlier
                // value, which is 0 for a new object.
                maxTimestamp = 0;
                if (keys != null) {
                    Iterator iter = keys.iterator();
                    while (iter.hasNext()) {
                        Object key = iter.next();
                        try {
                            // A key that does not parse is left out of the maximum, but its value
                            // is still added to entries.
                            long time = Long.parseLong(key.toString());
                            if (maxTimestamp < time) {
                                maxTimestamp = time;
                            }
                        } catch (Exception e) {
                        }
                        entries.add(prop.getProperty(key.toString()));
                    }
                }
                long time = System.currentTimeMillis();
                // Ten days is 864,000,000 ms, so a newest push 11 days old clears the history.
                // maxTimestamp itself keeps that old time.
                if (time - maxTimestamp > 10L * 24L * 60L * 60L * 1000L) {
                    prop.clear();
                    entries.clear();
                }
                // The file is written back on every load, whether or not it was cleared.
                FileOutputStream out = new FileOutputStream(file);
                prop.save(out, "");
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return entries;
    }
}
