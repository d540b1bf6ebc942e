package BrinoVel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextComponentsTest {
    static final String XML = "<root xmlns:a='urn:a'><head>h</head><item id='1'><a:x>1</a:x></item><tail/><item><y/></item></root>";

    static class Recorder extends ParserCallbackBase {
        final List<String> events = new ArrayList<>();

        public void onStartElement(String name) { events.add("<" + name); }
        public void onEndElement(String name) { events.add(">" + name); }
        public void onElementType(String schemaName, String userType, String elementName, boolean isNillable) { }
        public void onCharacters(String text) { events.add(text); }
        public void onError(int errorType, String description) { }
        public void onKeyedData(String data, String[] key) { }
        public void onStartArray(String data) { }
        public void onEndArray(String data) { }
        public void onComment(String data) { events.add("#" + data); }
        public void onFieldValue(String path, String value) { }
        public void onArrayElementType(String name, String type, String arrayType, boolean nillable) { }
        public void onMessage(String data, String contentType) { }
    }

    static List<String> filter(String rules, int mode) {
        Recorder owner = new Recorder();
        XmlEventFilter filter = new XmlEventFilter(owner, XML);
        filter.setEntries(rules);
        filter.setMode(mode);
        filter.parse();
        return owner.events;
    }

    @Test
    void xmlFilterPassesEventsByRuleAndMode() {
        assertEquals(List.of("<item", "<a:x", "1", ">a:x", ">item", "<item", "<y", ">y", ">item"), filter("/root/item", 0));
        assertEquals(List.of("<root", "<head", "h", ">head", "<tail", ">tail", ">root"), filter(" /root/item ,", 1));
        assertEquals(16, filter("/root/item", 2).size());
        assertEquals(filter("", 0), filter("/root/item", 2));
        assertEquals(List.of("<a:x", "1", ">a:x", "<y", ">y"), filter("x, item/*", 0));
        assertEquals(List.of(), filter("/item", 0));
    }

    @Test
    void xmlFilterResolvesNamespacesOutward() {
        List<String> seen = new ArrayList<>();
        XmlEventFilter filter = new XmlEventFilter(null, XML) {
            @Override
            protected void onEvent(int type, String namespace, String prefix, String name, String value) {
                super.onEvent(type, namespace, prefix, name, value);
                if (type == 1 && name.equals("x")) {
                    seen.add(evaluate("a", true) + "|" + evaluate("a", false) + "|" + evaluateTop("id") + "|" + frameCount());
                    StringList namespaces = new StringList();
                    applyFilters(namespaces);
                    seen.add(String.join(",", namespaces));
                } else if (type == 1 && name.equals("item")) {
                    seen.add(evaluateTop("id") + "|" + evaluateAt("a", 0) + "|" + evaluate("b", true));
                }
            }
        };
        filter.parse();
        assertEquals(List.of("1|urn:a|", "urn:a|urn:a||3", "xmlns:a=urn:a", "|urn:a|"), seen);
        assertThrows(EngineException.class, () -> new XmlEventFilter(null, "<a><b></a>").parse());
    }

    @Test
    void urlPathEncodingFollowsTheReplacements() {
        assertEquals("/files/a b/c%2ad%C3%A9%2E", UrlPathEncoder.encodePath("/files/a b/c*dé."));
        assertEquals("x%20", UrlPathEncoder.encodePath("x "));
        assertEquals("a%3Fb%23c", UrlPathEncoder.encodePath("a?b#c"));
    }

    @Test
    void pkceChallenges() throws ProviderException {
        String verifier = "dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk";
        assertEquals("E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM", PkceUtils.getChallenge(new OAuthConfig(1, verifier)));
        assertEquals("S256", PkceUtils.getChallengeMethod(new OAuthConfig(1, verifier)));
        assertEquals(verifier, PkceUtils.getChallenge(new OAuthConfig(0, verifier)));
        assertEquals("plain", PkceUtils.getChallengeMethod(new OAuthConfig(2, verifier)));
        String first = PkceUtils.randomVerifier(false);
        assertNotEquals(first, PkceUtils.randomVerifier(false));
        assertNotEquals(PkceUtils.randomVerifier(true), PkceUtils.randomVerifier(true));
        assertTrue(first.matches("[A-Za-z0-9_-]{43,128}"), first);
    }

    @Test
    void fileCacheHoldsUntilTheFileChanges(@TempDir Path dir) throws Exception {
        FileCache cache = new FileCache();
        Path file = Files.writeString(dir.resolve("settings.txt"), "x");
        Vector<ConfigEntry> settings = new Vector<>(List.of(new ConfigEntry("Timeout=30")));
        cache.store(file.toString(), settings);
        assertSame(settings, cache.get(file.toString()));
        assertNull(cache.get(dir.resolve("other").toString()));
        file.toFile().setLastModified(file.toFile().lastModified() - 60000);
        assertNull(cache.get(file.toString()));
        String missing = dir.resolve("missing").toString();
        cache.store(missing, settings);
        Files.writeString(Path.of(missing), "now here");
        assertSame(settings, cache.get(missing));
    }

    @Test
    void holdersDoTheirOneThing() throws Exception {
        SourceReference a = new SourceReference(null, "DEMO", "Customers", null);
        SourceReference b = new SourceReference(null, "DEMO", "Orders", null);
        PartnerPair pair = new PartnerPair(a, b);
        assertSame(b, pair.getPartner(new SourceReference(null, "demo", "CUSTOMERS", null)));
        assertSame(a, pair.getPartner(b));
        assertNull(pair.getPartner(new SourceReference(null, "DEMO", "Other", null)));

        ItemList list = new ItemList();
        list.add(new ItemEntry("n", 1));
        list.add("not an entry");
        assertEquals("n", list.getItem(0).name);
        assertThrows(ClassCastException.class, () -> list.getItem(1));

        ModuleHost host = new ModuleHost("reader");
        new ErrorLogListener(host).onError(new IllegalStateException("boom"));
        new ErrorLogListener(host).onError(7, "code");
        assertArrayEquals(new String[]{"reader", "error", "boom"}, host.errorLog.getEntries().get(0));
        assertEquals("code", host.errorLog.getEntries().get(1)[2]);

        Request request = new Request();
        ChainContext context = new ChainContext();
        HashMap<String, Object> seen = new HashMap<>();
        Instruction instruction = (req, ctx) -> {
            seen.putAll(req.getPropertyBag());
            return new StepResult(true, "done");
        };
        StepResult result = new TopOfChainStep(instruction, new FlowController(2)).execute(request, context, 1);
        assertEquals(true, seen.get("ExecutedFromTopOfChain"));
        assertEquals("done", result.getValue());
        assertFalse(new TopOfChainStep(instruction, new FlowController(2)).execute(new Request(), context, 3).isSuccess());
    }
}
