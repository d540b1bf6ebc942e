package BrinoVel;

import java.util.Vector;

class XmlEventFilter extends XmlReaderBase {
    private Vector<ElementFrame> frames;
    private Vector<FilterRule> rules;
    /**
     * Non-empty only while inside a matched element; it holds the matching rule's name.
     */
    private TextBuffer matchName;
    /**
     * With rules present, 0 dispatches only events inside a match, 1 only events outside it, and 2
     * or any other value dispatches everything.
     */
    private int mode;

    public XmlEventFilter(Object owner, Object source) {
        super(owner, source);
        this.frames = new Vector<>();
        this.rules = new Vector<>();
        this.matchName = new TextBuffer();

        try {
            this.reset();
        } catch (EngineException e) {
            ;
        }

    }

    public void setEntries(String entriesText) {
        StringList entries = new StringList();
        // Each comma-separated entry becomes one rule, replacing all earlier rules. matchName is
        // left as it is.
        split(entriesText, ",", entries);

        rules.clear();
        for (int i = 0; i < entries.size(); ++i) {
            FilterRule rule = new FilterRule();
            rule.setPattern(entries.get(i));
            rules.add(rule);
        }

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int frameCount() {
        return this.frames.size();
    }

    public String evaluateTop(String name) {
        this.resultBuffer.clear();
        if (this.frames.size() > 0) {
            // Only the innermost frame's attributes are searched. With an empty stack, the cleared
            // buffer's text is returned.
            this.currentFrame().lookupAttribute(name, this.resultBuffer);
        }

        return this.resultBuffer.getText();
    }

    public String evaluate(String name, boolean includeCurrent) {
        this.resultBuffer.clear();
        // Example: with 3 frames and includeCurrent false, frames 1 then 0 are searched, stopping
        // at the first frame that declares the name.
        int index = includeCurrent ? this.frames.size() - 1 : this.frames.size() - 2;

        while (index >= 0) {
            if (frameAt(index).lookupNamespace(name, this.resultBuffer)) {
                break;
            }

            --index;
        }

        return this.resultBuffer.getText();
    }

    public String evaluateAt(String name, int startIndex) {
        this.resultBuffer.clear();

        int index;
        // Same search, starting at a caller-chosen index, which must lie inside the stack for
        // Vector.get.
        for (index = startIndex; index >= 0; --index) {
            if (this.frames.get(index).lookupNamespace(name, this.resultBuffer)) {
                break;
            }
        }

        return this.resultBuffer.getText();
    }

    public void applyFilters(StringList target) {
        // Collects namespace declarations from every ancestor of the current element, innermost
        // first, leaving out the current frame.
        int index = this.frames.size() - 2;

        while (index >= 0) {
            this.frameAt(index).collectNamespaces(target, true);
            --index;
        }

    }

    public ElementFrame currentFrame() {
        return this.frames.size() == 0 ? null : this.frames.lastElement();
    }

    public ElementFrame frameAt(int index) {
        // An empty stack gives null; otherwise an out-of-range index throws from Vector.get.
        return this.frames.size() == 0 ? null : this.frames.get(index);
    }

    @Override
    public void reset() {
        super.reset();
        this.frames.clear();
        this.matchName.clear();
        this.mode = 0;
    }

    private void collectAttributes(StringList names, StringList values) {
        int count = this.attributes.size();

        for (int i = 0; i < count; ++i) {
            TextBuffer qualifiedName = new TextBuffer();
            XmlAttribute attribute = this.attributes.get(i);
            String prefix = attribute.getPrefix();
            String localName = attribute.getLocalName();
            String value = attribute.getValue();
            qualifiedName.setText(prefix);
            // A qualified name is "prefix:local", or just the local name when the prefix is empty.
            if (qualifiedName.length() > 0) {
                qualifiedName.append(":");
            }

            qualifiedName.append(localName);
            names.add(qualifiedName.getText());
            values.add(value);
        }

    }

    private void applyAttributes(ElementFrame frame, String elementName) {
        StringList names = new StringList();
        StringList values = new StringList();
        frame.setName(elementName);
        collectAttributes(names, values);

        for (int i = 0; i < names.size(); ++i) {
            String name = names.get(i);
            String value = values.get(i);
            // Names that hasPrefix matches against xmlns are stored as namespace declarations, and
            // all others as ordinary attributes.
            if (hasPrefix(name, "xmlns")) {
                frame.addNamespace(name, value);
            } else {
                frame.addAttribute(name, value);
            }
        }

    }

    /**
     * Every rule is updated with the parent and the new frame, even inside a match. While a match
     * is active (matchName is non-empty) nothing new can match, so a nested element never
     * replaces the outer match. The first matching rule wins.
     */
    private boolean matchesRule(ElementFrame frame) {
        FilterRule rule = null;

        int i;
        for (i = 0; i < this.rules.size(); ++i) {
            // The parent is the frame just below the new top, or null when the new frame is the
            // root element.
            ElementFrame parent = this.frames.size() < 2 ? null : this.frames.get(this.frames.size() - 2);
            this.rules.get(i).update(parent, frame);
        }

        if (this.matchName.length() > 0) {
            return false;
        }

        for (i = 0; i < this.rules.size(); ++i) {
            rule = this.rules.get(i);
            if (rule.matches(frame)) {
                this.matchName.setText(rule.getName());
                return true;
            }
        }

        return false;
    }

    private boolean isFiltered() {
        boolean filtered = false;
        if (this.rules.size() > 0) {
            switch (this.mode) {
                case 0:
                    // In mode 0, events are dropped while no match is active.
                    filtered = this.matchName.length() == 0;
                    break;
                case 1:
                    filtered = this.matchName.length() > 0;
                    break;
                case 2:
                    filtered = false;
            }
        }

        return filtered;
    }

    @Override
    protected void onEvent(int type, String namespace, String prefix, String name, String value) {

        // 1 opens an element frame, 2 closes it
        if (type == 1) {
            ElementFrame created = new ElementFrame();
            this.frames.add(created);
            // This is the frame just pushed, filled before matching so rules can see its name and
            // attributes.
            ElementFrame frame = this.currentFrame();
            this.applyAttributes(frame, name);
            if (this.matchesRule(frame)) {
                // The mark lets this element's end event clear matchName, ending the match exactly
                // where it began.
                frame.setMatched(true);
            }

            // Matching runs before filtering, so a matched element's own start event counts as
            // inside the match.
            if (!this.isFiltered()) {
                dispatchEvent(type, namespace, prefix, name, value);
            }
        } else if (type == 2) {

            // The check comes before matchName is cleared, so the matched element's end event
            // still counts as inside the match.
            if (!this.isFiltered()) {
                dispatchEvent(type, namespace, prefix, name, value);
            }

            if (this.currentFrame().isMatched()) {
                this.matchName.clear();
            }

            // The frame is popped only after dispatch, so handlers of the end event still see it
            // as the current frame.
            this.frames.removeElementAt(this.frames.size() - 1);
        } else if (!this.isFiltered()) {

            // Any other event type is dispatched or dropped by the filter alone, without touching
            // the stack.
            dispatchEvent(type, namespace, prefix, name, value);
        }

    }
}
