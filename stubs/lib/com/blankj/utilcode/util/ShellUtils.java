/** Stand-in for AndroidUtilCode's (old, pre-1.7 API) ShellUtils (not served by Maven Central at that API): only the members this app calls. */
package com.blankj.utilcode.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class ShellUtils {

    private static final String LINE_SEP = System.getProperty("line.separator", "\n");

    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Runs one command in "sh" (or "su" when isRoot) and waits for it.
     *
     * @return the exit code with the standard output and error text; result is -1 when the shell
     * could not be started
     */
    public static CommandResult execCmd(String command, boolean isRoot) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes(Charset.forName("UTF-8")));
            os.writeBytes(LINE_SEP);
            os.writeBytes("exit" + LINE_SEP);
            os.flush();
            os.close();
            // Both streams are drained before waitFor so a full pipe cannot block the process.
            StreamReader errReader = new StreamReader(process.getErrorStream());
            errReader.start();
            String success = readAll(process.getInputStream());
            errReader.join();
            int result = process.waitFor();
            return new CommandResult(result, emptyToNull(success), emptyToNull(errReader.text));
        } catch (IOException e) {
            return new CommandResult(-1, null, e.toString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new CommandResult(-1, null, e.toString());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static String readAll(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append(LINE_SEP);
                }
                sb.append(line);
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }

    private static final class StreamReader extends Thread {
        private final InputStream in;
        volatile String text;

        StreamReader(InputStream in) {
            this.in = in;
        }

        @Override
        public void run() {
            try {
                text = readAll(in);
            } catch (IOException e) {
                text = e.toString();
            }
        }
    }

    /**
     * Outcome of {@link #execCmd(String, boolean)}.
     */
    public static class CommandResult {
        /** The exit code; 0 means success. */
        public int result;
        /** Standard output, or null when there was none. */
        public String successMsg;
        /** Standard error, or null when there was none. */
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
