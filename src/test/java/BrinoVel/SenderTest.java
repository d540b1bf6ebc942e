package BrinoVel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SenderTest {
    @Test
    void as2SenderDefaultsAndSettings() {
        As2Sender sender = new As2Sender();
        assertEquals("3DES", sender.getConfig("EncryptionAlgorithm"));
        assertEquals("sha-256", sender.getConfig("signaturealgorithm"));
        assertEquals("60", sender.getConfig("Timeout"));
        assertEquals("signed-receipt-protocol=optional, pkcs7-signature; signed-receipt-micalg=optional, sha-256", sender.getConfig("ReceiptOptions"));
        sender.setConfig("Timeout=30");
        assertEquals("30", sender.getConfig("Timeout"));
        sender.setOptionEx(0, "Subject", "Invoice", null);
        assertEquals("Invoice", sender.getConfig("Subject"));
        EngineRuntimeException bad = assertThrows(EngineRuntimeException.class, () -> sender.setConfig("Timeout=soon"));
        assertEquals(202, ((EngineException) bad.getCause()).getCode());
        assertEquals(201, assertThrows(EngineRuntimeException.class, () -> sender.setConfig("LocalPort=-1")).getCode());
        assertEquals(101, assertThrows(EngineRuntimeException.class, () -> sender.getConfig("NoSuchSetting")).getCode());
        assertThrows(EngineRuntimeException.class, () -> sender.setConfig("StrictMode=maybe"));
    }

    @Test
    void gisbSenderDefaultsAndSettings() {
        List<String> log = new ArrayList<>();
        GisbSender sender = new GisbSender(new Recorder(log));
        assertEquals("1.6", sender.getConfig("ProtocolVersion"));
        assertEquals("gisb-acknowledgement-receipt", sender.getConfig("ReceiptType"));
        assertEquals("", sender.getConfig("SigningKey"));
        assertTrue(log.isEmpty());
        sender.setConfig("SigningKey=0aff");
        assertEquals("0aff", sender.getConfig("signingkey"));
        assertEquals(List.of("log 2 Setting SigningKey=0aff"), log);
        assertThrows(EngineRuntimeException.class, () -> sender.setConfig("Subject=x"));
    }

    @Test
    void eventsReachTheListener() {
        List<String> log = new ArrayList<>();
        As2Sender sender = new As2Sender(new Recorder(log));
        sender.fireStatus(1, "ok");
        sender.fireBlock(2, 10L, 50, new byte[3]);
        sender.fireDataPart("n", "t", "e", new byte[1]);
        boolean[] accept = {false};
        sender.fireSigned(new byte[0], "s", "i", "st", accept);
        assertTrue(accept[0]);
        assertEquals(List.of("status 1 ok", "block 2 10 50 3", "part n t e 1", "signed s i st"), log);
        As2Sender silent = new As2Sender();
        silent.fireSigned(new byte[0], "s", "i", "st", accept);
        silent.fireDone(1);
        GisbSender gisb = new GisbSender(new Recorder(log));
        gisb.fireMessage("m");
        assertEquals("message m", log.get(log.size() - 1));
    }

    static class Recorder implements As2SenderListener, GisbSenderListener {
        final List<String> log;

        Recorder(List<String> log) {
            this.log = log;
        }

        public void onStatus(int code, String description) { log.add("status " + code + " " + description); }
        public void onError(int code, String description) { log.add("error " + code); }
        public void onProgress(int direction) { log.add("progress"); }
        public void onLog(int level, String message) { log.add("log " + level + " " + message); }
        public void onHeader(String field, String value) { log.add("header"); }
        public void onData(String name, byte[] data) { log.add("data"); }
        public void onDataPart(String name, String type, String encoding, byte[] data) { log.add("part " + name + " " + type + " " + encoding + " " + data.length); }
        public void onSigned(byte[] certificate, String subject, String issuer, String status, boolean[] accept) {
            log.add("signed " + subject + " " + issuer + " " + status);
            accept[0] = true;
        }
        public void onMessage(String message) { log.add("message " + message); }
        public void onDone(int direction) { log.add("done"); }
        public void onBlock(int direction, long bytesTransferred, int percentDone, byte[] data) {
            log.add("block " + direction + " " + bytesTransferred + " " + percentDone + " " + data.length);
        }
    }
}
