package BrinoVel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerComponentsTest {
    static Session session(String database, String user, Session.AccessControl access, TraceLog log) {
        Session.Catalog catalog = new Session.Catalog();
        catalog.addField("shop", "orders", "id", "INT");
        catalog.addField("shop", "orders", "total", "DECIMAL");
        catalog.addField("shop", "customers", "name", "VARCHAR");
        return new Session("7", new Session.Context(database == null ? null : new Session.Database(database), new Session.User(user, "h")),
            new Session.Server(access), catalog, log);
    }

    static List<String> names(CommandResult result) {
        return ((FieldListResponse) result).getFieldList().fields.stream().map(f -> f.name).collect(Collectors.toList());
    }

    @Test
    void fieldListHonoursPrivileges(@TempDir Path dir) throws Exception {
        Session.AccessControl access = new Session.AccessControl();
        access.grant("shop", "alice", "SELECT");
        CommandChannel channel = new CommandChannel();
        TraceLog log = new TraceLog(dir.resolve("trace.log").toString(), 2);
        FieldListCommand allowed = new FieldListCommand(session("shop", "alice", access, log), channel);
        assertEquals(List.of("id", "total"), names(allowed.handle(new ClientCommand(4, "ORDERS"))));
        assertTrue(Files.readString(dir.resolve("trace.log")).contains("[7] COM_FIELD_LIST ORDERS"));

        CommandResult denied = new FieldListCommand(session("shop", "u", access, log), channel).handle(new ClientCommand(4, "t"));
        ErrorInfo error = ((ErrorResponse) denied).getError();
        assertEquals("Access denied for user 'u'@'h'. The user u does not have the permission for COM_FIELD_LIST t", error.getMessage());
        assertEquals(1045, error.getCode());
        assertEquals("28000", error.getSqlState());

        access.grant("*", "bob", "ALL");
        assertEquals(List.of("name"), names(new FieldListCommand(session("shop", "bob", access, log), channel).handle(new ClientCommand(4, "customers"))));
        assertEquals(List.of("TABLE_CATALOG", "TABLE_SCHEMA", "TABLE_NAME", "TABLE_TYPE"),
            names(new FieldListCommand(session(null, "u", access, log), channel).handle(new ClientCommand(4, "tables"))));
        assertTrue(((ErrorResponse) allowed.handle(new ClientCommand(3, "select 1"))).getError().getMessage().contains("COM_QUERY"));
        assertEquals(5, channel.getResults().size());
    }

    @Test
    void eventPumpDispatchesPostedEvents() throws Exception {
        List<String> clicks = new ArrayList<>();
        Component target = new Component() { };
        target.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                clicks.add(Thread.currentThread().getName() + ":" + e.getClickCount());
            }
        });
        EventHost host = new EventHost(false);
        List<Object> seen = new ArrayList<>();
        EventQueue.invokeAndWait(() -> {
            EventPump.behavior = 1;
            EventPump.pumpEvents(host);
            seen.add(EventPump.currentEventQueue);
            EventPump.currentEventQueue.postEvent(new MouseEvent(target, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            EventPump.pumpEvents(host);
            seen.add(host.getDispatched());

            EventPump.behavior = 0;
            EventPump.currentEventQueue = null;
            EventPump.pumpEvents(host);
            seen.add(EventPump.currentEventQueue);
            seen.add(EventPump.currentDispatchThread == Thread.currentThread());
            EventPump.currentEventQueue.postEvent(new MouseEvent(target, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
            EventPump.pumpEvents(host);
            EventPump.pumpEvents(host);
            ((DispatchQueue) EventPump.currentEventQueue).dispatchEvent(new NullEvent());
        });
        assertEquals(EventQueue.class, seen.get(0).getClass());
        assertEquals(1, seen.get(1));
        assertTrue(seen.get(2) instanceof DispatchQueue);
        assertEquals(true, seen.get(3));
        assertEquals(2, clicks.size());
        assertTrue(clicks.get(0).endsWith(":1") && clicks.get(1).endsWith(":2"), clicks.toString());
        assertTrue(host.isEventQueueAvailable());
    }
}
