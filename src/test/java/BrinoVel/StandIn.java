package BrinoVel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs stubs/SyncApiServer.java as README says, on a free port of this machine.
 */
final class StandIn implements AutoCloseable {
    final int port;
    private final Process process;

    StandIn(String... extra) throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "stubs/SyncApiServer.java", String.valueOf(port), "stubs/data"));
        command.addAll(List.of(extra));
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        StringBuilder seen = new StringBuilder();
        String line;
        while ((line = output.readLine()) != null && !line.contains("listening")) {
            seen.append(line).append('\n');
        }
        if (line == null) {
            throw new IllegalStateException("The stand-in did not start: " + seen);
        }
    }

    String url(String settings) {
        return "jdbc:sagex3cloud:URL=http://127.0.0.1:" + port + "/;" + settings;
    }

    String httpsUrl(String settings) {
        return "jdbc:sagex3cloud:URL=https://localhost:" + port + "/;" + settings;
    }

    @Override
    public void close() {
        process.destroy();
    }
}
