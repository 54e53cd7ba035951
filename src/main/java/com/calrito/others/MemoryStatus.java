/*
 * Reports storage and memory sizes. It gets free bytes on the data, external and system partitions
 * through StatFs, total RAM from /proc/meminfo as a readable string, and formats byte counts with
 * binary units. getFreeMemory returns -1 for a null, missing or non-directory path. getTotalRAM
 * returns an empty string if reading the file fails.
 */
package com.calrito.others;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryStatus
{

    public static long getFreeInternalMemory(){
        return getFreeMemory(Environment.getDataDirectory());
    }

    public static long getFreeExternalMemory(){
        return getFreeMemory(Environment.getExternalStorageDirectory());
    }

    public static long getFreeSystemMemory(){
        return getFreeMemory(Environment.getRootDirectory());
    }


    public static String getTotalRAM() {

        RandomAccessFile reader = null;
        String load = null;
        DecimalFormat twoDecimalForm = new DecimalFormat("#.##");
        double totRam = 0;
        String lastValue = "";
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            // Only the first line is read, which on Linux is MemTotal in kilobytes. The loop keeps
            // the last number found on that line.
            load = reader.readLine();

            // Get the Number value from the string
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();

            totRam = Double.parseDouble(value);
            // The value is in KB, so dividing by 1024 gives MB, by 1,048,576 gives GB and by
            // 1,073,741,824 gives TB. For example, 3,900,000 KB is reported as "3.72 GB".
            double gb = totRam / 1048576.0;
            double tb = totRam / 1073741824.0;
            double mb = totRam /1024.0;

            if (tb > 1) {
                lastValue = twoDecimalForm.format(tb).concat(" TB");
            } else if (gb > 1) {
                lastValue = twoDecimalForm.format(gb).concat(" GB");
            } else if (mb > 1) {
                lastValue = twoDecimalForm.format(mb).concat(" MB");
            } else {
                lastValue = twoDecimalForm.format(totRam).concat(" KB");
            }


        } catch (IOException ex) {
            ex.printStackTrace();
        }


        return lastValue;
    }

    public static long getFreeMemory( File path ) {
        if ( path == null || !path.exists() || !path.isDirectory() )
            return -1;

        StatFs stat = new StatFs( path.getAbsolutePath() );
        // Available blocks times block size gives the bytes open to apps, with both values as long
        // so large volumes don't overflow.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }


    public static String bytesToHuman (long size) {

        // Each pass multiplies the divider by 1024 and uses the first unit the size is below. For
        // example, 1536 is not under 1024 but is under 1,048,576, so it becomes 1536/1024, or "1.5
        // KB".
        String[] Units = new String[] { "B", "KB", "MB", "GB", "TB","PB","EB" };
        long divider = 1;
        int i = 0;

        while (i < Units.length)
        {
            long next = 1024 * divider;
            if (size < next)
                return String.format("%s %s",new DecimalFormat("#.##").format((double)size / divider),Units[i]);

            i++;
            divider = next;
        }

        return "-1 B";
    }
}
