package com.dallevex.keke.common.log;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

/**
 * Runs LogWriter.logcatCommand as a process and reads all of its output into one string. It logs
 * that text under the tag "yy", then writes it to a file named from LogWriter.dateFormat, inside
 * LogWriter's root directory plus logSubDir.
 */
final class LogDumpTask implements Runnable {

    @Override
    public void run() {
        try {
            // The time is captured before the dump, so the file name reflects when the task
            // started.
            Date now = new Date();

            Process process = Runtime.getRuntime().exec(LogWriter.logcatCommand);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);

            StringBuilder log = new StringBuilder();
            String line;
            try {
                // readLine returns null only once the process closes its output, so the command
                // must finish on its own or this loop waits for it.
                while ((line = bufferedReader.readLine()) != null) {
                    log.append(line);
                    log.append(System.getProperty("line.separator"));
                }
            } finally {
                // The reader is closed and the process destroyed even if reading fails.
                bufferedReader.close();
                process.destroy();
            }

            Log.i("yy", "all logs: " + log.toString());

            // 写入文件
            String logPath = LogWriter.getRootDir().getAbsolutePath()
                    + LogWriter.logSubDir;
            File targetDir = new File(logPath);
            if (!targetDir.exists())
                targetDir.mkdirs();

            String targetFilename = logPath + File.separator
                    + LogWriter.dateFormat.format(now) + ".log";
            File output = new File(targetFilename);
            if (!output.exists()) {
                output.createNewFile();
            }
            // Not opened in append mode, so a dump with the same formatted name replaces the
            // earlier file.
            FileOutputStream fos = new FileOutputStream(output);
            try {
                fos.write(log.toString().getBytes());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("yy", "writeAllLogsToFile " + e.toString());
        }
    }

}
