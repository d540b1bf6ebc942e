package BrinoVel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Vector;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads XML from its source (text, a Reader, an InputStream or a File) with StAX and calls
 * onEvent for each event: 1 start tag, 2 end tag, 3 text, 4 comment, 5 processing instruction.
 * During a start tag its attributes, namespace declarations included, are at hand.
 * dispatchEvent hands an event on to the owner, a ParserCallback.
 */
abstract class XmlReaderBase {
    protected final Object owner;
    protected final Object source;
    protected Vector<XmlAttribute> attributes = new Vector<>();
    protected TextBuffer resultBuffer = new TextBuffer();

    protected XmlReaderBase(Object owner, Object source) {
        this.owner = owner;
        this.source = source;
    }

    /**
     * Clears the state of the last read.
     */
    public void reset() {
        attributes.clear();
        resultBuffer.clear();
    }

    protected abstract void onEvent(int type, String namespace, String prefix, String name, String value);

    /**
     * Reads the whole source.
     */
    public void parse() throws EngineException {
        try (Reader reader = open()) {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader xml = factory.createXMLStreamReader(reader);
            while (xml.hasNext()) {
                switch (xml.next()) {
                    case XMLStreamConstants.START_ELEMENT:
                        attributes.clear();
                        for (int i = 0; i < xml.getNamespaceCount(); i++) {
                            String prefix = xml.getNamespacePrefix(i);
                            attributes.add(prefix == null || prefix.isEmpty()
                                ? new XmlAttribute("", "xmlns", xml.getNamespaceURI(i))
                                : new XmlAttribute("xmlns", prefix, xml.getNamespaceURI(i)));
                        }
                        for (int i = 0; i < xml.getAttributeCount(); i++) {
                            attributes.add(new XmlAttribute(xml.getAttributePrefix(i), xml.getAttributeLocalName(i), xml.getAttributeValue(i)));
                        }
                        onEvent(1, xml.getNamespaceURI(), xml.getPrefix(), xml.getLocalName(), null);
                        break;
                    case XMLStreamConstants.END_ELEMENT:
                        onEvent(2, xml.getNamespaceURI(), xml.getPrefix(), xml.getLocalName(), null);
                        break;
                    case XMLStreamConstants.CHARACTERS:
                    case XMLStreamConstants.CDATA:
                    case XMLStreamConstants.SPACE:
                        onEvent(3, null, null, null, xml.getText());
                        break;
                    case XMLStreamConstants.COMMENT:
                        onEvent(4, null, null, null, xml.getText());
                        break;
                    case XMLStreamConstants.PROCESSING_INSTRUCTION:
                        onEvent(5, null, null, xml.getPITarget(), xml.getPIData());
                        break;
                    default:
                        break;
                }
            }
        } catch (XMLStreamException | IOException e) {
            throw new EngineException(301, "The XML could not be read: " + e.getMessage(), e);
        }
    }

    private Reader open() throws IOException {
        if (source instanceof Reader) {
            return (Reader) source;
        }
        if (source instanceof InputStream || source instanceof File) {
            InputStream in = source instanceof File ? new FileInputStream((File) source) : (InputStream) source;
            return new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8);
        }
        return new StringReader(String.valueOf(source));
    }

    /**
     * Hands an event to the owner: start and end tags by name, text as characters, comments as
     * comments.
     */
    protected void dispatchEvent(int type, String namespace, String prefix, String name, String value) {
        if (!(owner instanceof ParserCallback)) {
            return;
        }
        ParserCallback callback = (ParserCallback) owner;
        String qualified = prefix == null || prefix.isEmpty() ? name : prefix + ":" + name;
        switch (type) {
            case 1:
                callback.onStartElement(qualified);
                break;
            case 2:
                callback.onEndElement(qualified);
                break;
            case 3:
                callback.onCharacters(value);
                break;
            case 4:
                callback.onComment(value);
                break;
            default:
                break;
        }
    }

    /**
     * Adds each trimmed, non-empty part of the text between separators to the list.
     */
    protected static void split(String text, String separator, StringList target) {
        if (text == null) {
            return;
        }
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!part.trim().isEmpty()) {
                target.add(part.trim());
            }
        }
    }

    /**
     * Whether a qualified name is the prefix itself or has it before a colon.
     */
    protected static boolean hasPrefix(String name, String prefix) {
        return name.equals(prefix) || name.startsWith(prefix + ":");
    }
}
