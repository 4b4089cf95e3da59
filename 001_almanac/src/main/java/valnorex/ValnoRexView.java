/*
 * Builds the main window of a Swing Application Framework program that computes almanac tables and
 * appends them as text to a result pane. Toolbar fields hold a start date, an end date and a step
 * in days, and their listeners copy these into fromDate, toDate and stepDay. A settings tab writes
 * observer position, place, file paths and algorithm choice straight into static fields of GlbPrm.
 * Menu handlers create SunEph, MoonEph, PlanetEph or SkyNow objects on demand, hand them the
 * shared range and step, and append the returned string to the pane, which can be cleared or saved
 * to a file. A TaskMonitor listener drives the status bar's message, busy animation and progress
 * bar.
 */
package valnorex;

import almanac.GlbPrm;
import almanac.MoonEph;
import almanac.PlanetEph;
import almanac.SkyNow;
import almanac.SunEph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.Timer;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.TaskMonitor;

/**
 * The application's main frame.
 */
public class ValnoRexView extends FrameView {

    /**
     * The constructor runs in a fixed order: global parameters, default date range, component
     * construction, then status bar wiring. initComponents seeds the toolbar and settings fields
     * from fromDate, toDate, stepDay and the GlbPrm fields, so those values must be final before
     * it is called, and the status bar code below needs the labels and progress bar that
     * initComponents creates.
     */
    public ValnoRexView(SingleFrameApplication app) {
        super(app);

        // The field initializers for fromDate and toDate have already run by this point, because
        // Java runs them right after super(app). Those two calendars therefore took GlbPrm.obstmz
        // and GlbPrm.obsloc as they stood before this call.
        GlbPrm.initGlbPrm(); 
        //calc start and stop valnorex's dates
        fromDate.set(fromDate.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        // Calendar.set(year, month, day, hour, minute, second) leaves MILLISECOND alone. Without
        // this line the start instant would keep the milliseconds of the moment the calendar was
        // created.
        fromDate.set(Calendar.MILLISECOND, 0);
        // Running in year Y, the range becomes Y-January-1 00:00:00.000 up to (Y+1)-January-1
        // 00:00:00.000 in the calendar's own time zone, which is one whole year of 365 or 366
        // days. The year is read from toDate itself, which starts at the current time.
        toDate.set(toDate.get(Calendar.YEAR)+1, Calendar.JANUARY, 1, 0, 0, 0);
        toDate.set(Calendar.MILLISECOND, 0);        
                       
        // Must come after the date defaults above, because the from and to fields take their first
        // value from fromDate.getTime() and toDate.getTime() inside initComponents.
        initComponents();

        // status bar initialization - message timeout, idle icon and busy animation, etc
        ResourceMap resourceMap = getResourceMap();
        // The delay is in milliseconds, as for any Swing Timer. It sets how long a status message
        // stays visible before the timer blanks it.
        int messageTimeout = resourceMap.getInteger("StatusBar.messageTimeout");
        // Fires once per start or restart and empties the message label. The message handler below
        // calls restart(), so each new message gets the full timeout again.
        messageTimer = new Timer(messageTimeout, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                statusMessageLabel.setText("");
            }
        });
        // Without this the timer would keep clearing the label every timeout interval, which is
        // harmless but pointless. As a one-shot it fires exactly once after the last message.
        messageTimer.setRepeats(false);
        // Frame interval of the busy animation, also in milliseconds. The animation timer is only
        // created here; it starts on a task's started event.
        int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
        // Loads one icon per array slot, from resource keys StatusBar.busyIcons[0] through
        // StatusBar.busyIcons[14]. The number of keys read follows busyIcons.length, so resizing
        // the array changes which keys must exist.
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        // Each tick advances to the next frame and wraps around. With 15 icons the index runs 0,
        // 1, ... 14, and then (14 + 1) % 15 = 0.
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
                statusAnimationLabel.setIcon(busyIcons[busyIconIndex]);
            }
        });
        // The idle icon is shown until a task starts, and again after each done event.
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");
        statusAnimationLabel.setIcon(idleIcon);
        // Hidden until a task reports started or progress, so the status bar shows only the
        // message and icon at rest.
        progressBar.setVisible(false);

        // connecting action tasks to status bar via TaskMonitor
        TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
        // TaskMonitor reports the state of the application's foreground task as property changes,
        // and this listener maps them onto the status bar. Property names not matched below are
        // ignored.
        taskMonitor.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                String propertyName = evt.getPropertyName();
                if ("started".equals(propertyName)) {
                    // If the animation is already running, a second started event leaves it alone.
                    // Only a fresh start resets the animation to frame 0.
                    if (!busyIconTimer.isRunning()) {
                        statusAnimationLabel.setIcon(busyIcons[0]);
                        busyIconIndex = 0;
                        busyIconTimer.start();
                    }
                    progressBar.setVisible(true);
                    // Indeterminate until a progress event arrives with a real value.
                    progressBar.setIndeterminate(true);
                } else if ("done".equals(propertyName)) {
                    // Stops the animation, restores the idle icon and hides and zeroes the bar.
                    // The next task then starts from an empty bar.
                    busyIconTimer.stop();
                    statusAnimationLabel.setIcon(idleIcon);
                    progressBar.setVisible(false);
                    progressBar.setValue(0);
                } else if ("message".equals(propertyName)) {
                    // A null message becomes an empty string, which clears the label. Restarting
                    // the timer lets the new text stay for the full timeout even if an older
                    // message's timer was still counting.
                    String text = (String)(evt.getNewValue());
                    statusMessageLabel.setText((text == null) ? "" : text);
                    messageTimer.restart();
                } else if ("progress".equals(propertyName)) {
                    // The new value arrives as an Integer and is unboxed. Setting it switches the
                    // bar from indeterminate to determinate, and JProgressBar's default range here
                    // is 0 to 100.
                    int value = (Integer)(evt.getNewValue());
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(false);
                    progressBar.setValue(value);
                }
            }
        });
    }

    /**
     * Builds the dialog on first use, centred on the main frame, and keeps it in aboutBox. Later
     * calls reuse the same instance, so it keeps any state from its last showing.
     */
    @Action
    public void showAboutBox() {
        if (aboutBox == null) {
            JFrame mainFrame = ValnoRexApp.getApplication().getMainFrame();
            aboutBox = new ValnoRexAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        ValnoRexApp.getApplication().show(aboutBox);
    }

    /**
     * Bound by name through the action map to both the File menu item and the pane's popup item.
     * It discards every table appended so far; nothing else resets the pane.
     */
    @Action
    public void newEditorText(java.awt.event.ActionEvent evt) {
        editorPaneResult.setText("");
    }

    /**
     * Bound by action name to alg405RadioButton. The selection is stored only in GlbPrm, which
     * makes it global to every calculation class that reads it rather than to this view.
     */
    @Action
    public void set405() {
          GlbPrm.setAlg(405);
    }

    @Action
    public void set406() {
        GlbPrm.setAlg(406);
    }

    /**
     * Bound by action name to alg421RadioButton. The button group keeps only the visual selection;
     * GlbPrm holds the value.
     */
    @Action
    public void set421() {
        GlbPrm.setAlg(421);
    }
    
    /**
     * Creates every component, reads texts, tooltips, fonts and titles from this class's resource
     * map, and seeds inputs from fromDate, toDate, stepDay and GlbPrm. Listeners are wired either
     * directly or through the action map. Every value-bearing field gets its value before its
     * listener is added, so seeding does not echo back into the model. At the end the tabbed pane,
     * menu bar, status panel and toolbar are handed to FrameView.
     */
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
        menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu();
        newMenuItem = new JMenuItem();
        saveMenuItem = new JMenuItem();
        JMenuItem exitMenuItem = new JMenuItem();
        nowMenu = new JMenu();
        planetMenuItem = new JMenuItem();
        almanacMenu = new JMenu();
        sunMenu = new JMenu();
        sunEphemerisMenuItem = new JMenuItem();
        moonMenu = new JMenu();
        moonEphemerisMenuItem = new JMenuItem();
        planetMenu = new JMenu();
        mercuryMenuItem = new JMenuItem();
        venusMenuItem = new JMenuItem();
        earthMenuItem = new JMenuItem();
        marsMenuItem = new JMenuItem();
        jupiterMenuItem = new JMenuItem();
        jupsatMenuItem = new JMenuItem();
        saturnMenuItem = new JMenuItem();
        satsatMenuItem = new JMenuItem();
        uranMenuItem = new JMenuItem();
        neptuneMenuItem = new JMenuItem();
        asterMenu = new JMenu();
        cometMenu = new JMenu();
        JMenu helpMenu = new JMenu();
        JMenuItem aboutMenuItem = new JMenuItem();
        statusPanel = new JPanel();
        JSeparator statusPanelSeparator = new JSeparator();
        statusMessageLabel = new JLabel();
        statusAnimationLabel = new JLabel();
        progressBar = new JProgressBar();
        toolBar = new JToolBar();
        fromLabel = new JLabel();
        fromFormattedTextField = new JFormattedTextField();
        toLabel = new JLabel();
        toFormattedTextField = new JFormattedTextField();
        stepLabel = new JLabel();
        stepFormattedTextField = new JFormattedTextField();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        tabbedPane = new JTabbedPane();
        scrollPaneResult = new JScrollPane();
        editorPaneResult = new JEditorPane();
        panelSetings = new JPanel();
        observerPanel = new JPanel();
        obsLongFormattedTextField = new JFormattedTextField();
        longLabel = new JLabel();
        obsLatFormattedTextField = new JFormattedTextField();
        latLabel = new JLabel();
        obsHeidhtFormattedTextField = new JFormattedTextField();
        heightLabel = new JLabel();
        PlaceLabel = new JLabel();
        obsPlaceTextField = new JTextField();
        pathPanel = new JPanel();
        dePathLabel = new JLabel();
        dePathTextField = new JTextField();
        astPathLabel = new JLabel();
        astPathTextField = new JTextField();
        cmtPathTextField = new JTextField();
        cmtPathLabel = new JLabel();
        algPanel = new JPanel();
        alg405RadioButton = new JRadioButton();
        alg421RadioButton = new JRadioButton();
        editorPopupMenu = new JPopupMenu();
        newMenuItem1 = new JMenuItem();
        jSeparator3 = new JPopupMenu.Separator();
        cutMenuItem = new JMenuItem();
        copyMenuItem = new JMenuItem();
        pasteMenuItem = new JMenuItem();
        jSeparator1 = new JSeparator();
        selectAllMenuItem = new JMenuItem();
        saveFileChooser = new JFileChooser();
        algButtonGroup = new ButtonGroup();

        menuBar.setName("menuBar"); // NOI18N

        // Texts are looked up by keys of the form componentName.property in the resources for
        // ValnoRexView. Renaming a component means renaming its keys as well.
        ResourceMap resourceMap = Application.getInstance().getContext().getResourceMap(ValnoRexView.class);
        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        // The map resolves @Action methods of this instance by method name. setAction must come
        // before setText and setToolTipText, or the action's own properties would replace the
        // texts set next.
        ActionMap actionMap = Application.getInstance().getContext().getActionMap(ValnoRexView.class, this);
        newMenuItem.setAction(actionMap.get("newEditorText")); // NOI18N
        newMenuItem.setText(resourceMap.getString("newMenuItem.text")); // NOI18N
        newMenuItem.setToolTipText(resourceMap.getString("newMenuItem.toolTipText")); // NOI18N
        newMenuItem.setName("newMenuItem"); // NOI18N
        fileMenu.add(newMenuItem);

        saveMenuItem.setText(resourceMap.getString("saveMenuItem.text")); // NOI18N
        saveMenuItem.setToolTipText(resourceMap.getString("saveMenuItem.toolTipText")); // NOI18N
        saveMenuItem.setName("saveMenuItem"); // NOI18N
        // Saving goes through a plain listener rather than the action map, so it has no action
        // name and cannot be enabled or disabled through the framework.
        saveMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(saveMenuItem);

        // "quit" is not defined in this class. The map from getActionMap(ValnoRexView.class, this)
        // falls back to the application's own actions.
        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setText(resourceMap.getString("exitMenuItem.text")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        nowMenu.setText(resourceMap.getString("nowMenu.text")); // NOI18N
        nowMenu.setName("nowMenu"); // NOI18N

        planetMenuItem.setText(resourceMap.getString("planetMenuItem.text")); // NOI18N
        planetMenuItem.setToolTipText(resourceMap.getString("planetMenuItem.toolTipText")); // NOI18N
        planetMenuItem.setName("planetMenuItem"); // NOI18N
        // Runs SkyNow for the start date only.
        planetMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                planetMenuItemActionPerformed(evt);
            }
        });
        nowMenu.add(planetMenuItem);

        menuBar.add(nowMenu);

        almanacMenu.setText(resourceMap.getString("almanacMenu.text")); // NOI18N
        almanacMenu.setToolTipText(resourceMap.getString("almanacMenu.toolTipText")); // NOI18N
        almanacMenu.setName("almanacMenu"); // NOI18N

        sunMenu.setText(resourceMap.getString("sunMenu.text")); // NOI18N
        sunMenu.setName("sunMenu"); // NOI18N

        // The Sun, Moon and planet items all follow one pattern: each click computes a table over
        // the current range and step and appends it to the result pane.
        sunEphemerisMenuItem.setText(resourceMap.getString("sunEphemerisMenuItem.text")); // NOI18N
        sunEphemerisMenuItem.setToolTipText(resourceMap.getString("sunEphemerisMenuItem.toolTipText")); // NOI18N
        sunEphemerisMenuItem.setName("sunEphemerisMenuItem"); // NOI18N
        sunEphemerisMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sunEphemerisMenuItemActionPerformed(evt);
            }
        });
        sunMenu.add(sunEphemerisMenuItem);

        almanacMenu.add(sunMenu);

        moonMenu.setText(resourceMap.getString("moonMenu.text")); // NOI18N
        moonMenu.setName("moonMenu"); // NOI18N

        moonEphemerisMenuItem.setText(resourceMap.getString("moonEphemerisMenuItem.text")); // NOI18N
        moonEphemerisMenuItem.setToolTipText(resourceMap.getString("moonEphemerisMenuItem.toolTipText")); // NOI18N
        moonEphemerisMenuItem.setName("moonEphemerisMenuItem"); // NOI18N
        moonEphemerisMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moonEphemerisMenuItemActionPerformed(evt);
            }
        });
        moonMenu.add(moonEphemerisMenuItem);

        almanacMenu.add(moonMenu);

        planetMenu.setText(resourceMap.getString("planetMenu.text")); // NOI18N
        planetMenu.setToolTipText(resourceMap.getString("planetMenu.toolTipText")); // NOI18N
        planetMenu.setName("planetMenu"); // NOI18N

        mercuryMenuItem.setText(resourceMap.getString("mercuryMenuItem.text")); // NOI18N
        mercuryMenuItem.setToolTipText(resourceMap.getString("mercuryMenuItem.toolTipText")); // NOI18N
        mercuryMenuItem.setName("mercuryMenuItem"); // NOI18N
        // Each planet item calls its own handler, and each handler differs only in the numeric
        // code it passes to PlanetEph.Calc.
        mercuryMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mercuryMenuItemActionPerformed(evt);
            }
        });
        planetMenu.add(mercuryMenuItem);

        venusMenuItem.setText(resourceMap.getString("venusMenuItem.text")); // NOI18N
        venusMenuItem.setToolTipText(resourceMap.getString("venusMenuItem.toolTipText")); // NOI18N
        venusMenuItem.setName("venusMenuItem"); // NOI18N
        venusMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                venusMenuItemActionPerformed(evt);
            }
        });
        planetMenu.add(venusMenuItem);

        earthMenuItem.setText(resourceMap.getString("earthMenuItem.text")); // NOI18N
        earthMenuItem.setName("earthMenuItem"); // NOI18N
        planetMenu.add(earthMenuItem);

        marsMenuItem.setText(resourceMap.getString("marsMenuItem.text")); // NOI18N
        marsMenuItem.setToolTipText(resourceMap.getString("marsMenuItem.toolTipText")); // NOI18N
        marsMenuItem.setName("marsMenuItem"); // NOI18N
        marsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                marsMenuItemActionPerformed(evt);
            }
        });
        planetMenu.add(marsMenuItem);

        jupiterMenuItem.setText(resourceMap.getString("jupiterMenuItem.text")); // NOI18N
        jupiterMenuItem.setToolTipText(resourceMap.getString("jupiterMenuItem.toolTipText")); // NOI18N
        jupiterMenuItem.setName("jupiterMenuItem"); // NOI18N
        jupiterMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jupiterMenuItemActionPerformed(evt);
            }
        });
        planetMenu.add(jupiterMenuItem);

        jupsatMenuItem.setText(resourceMap.getString("jupsatMenuItem.text")); // NOI18N
        jupsatMenuItem.setName("jupsatMenuItem"); // NOI18N
        planetMenu.add(jupsatMenuItem);

        saturnMenuItem.setText(resourceMap.getString("saturnMenuItem.text")); // NOI18N
        saturnMenuItem.setToolTipText(resourceMap.getString("saturnMenuItem.toolTipText")); // NOI18N
        saturnMenuItem.setName("saturnMenuItem"); // NOI18N
        saturnMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saturnMenuItemActionPerformed(evt);
            }
        });
        planetMenu.add(saturnMenuItem);

        satsatMenuItem.setText(resourceMap.getString("satsatMenuItem.text")); // NOI18N
        satsatMenuItem.setName("satsatMenuItem"); // NOI18N
        planetMenu.add(satsatMenuItem);

        uranMenuItem.setText(resourceMap.getString("uranMenuItem.text")); // NOI18N
        uranMenuItem.setToolTipText(resourceMap.getString("uranMenuItem.toolTipText")); // NOI18N
        uranMenuItem.setName("uranMenuItem"); // NOI18N
        uranMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                uranMenuItemActionPerformed(evt);
            }
        });
        planetMenu.add(uranMenuItem);

        neptuneMenuItem.setText(resourceMap.getString("neptuneMenuItem.text")); // NOI18N
        neptuneMenuItem.setToolTipText(resourceMap.getString("neptuneMenuItem.toolTipText")); // NOI18N
        neptuneMenuItem.setName("neptuneMenuItem"); // NOI18N
        neptuneMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                neptuneMenuItemActionPerformed(evt);
            }
        });
        planetMenu.add(neptuneMenuItem);

        almanacMenu.add(planetMenu);

        asterMenu.setText(resourceMap.getString("asterMenu.text")); // NOI18N
        asterMenu.setName("asterMenu"); // NOI18N
        almanacMenu.add(asterMenu);

        cometMenu.setText(resourceMap.getString("cometMenu.text")); // NOI18N
        cometMenu.setName("cometMenu"); // NOI18N
        almanacMenu.add(cometMenu);

        menuBar.add(almanacMenu);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        // The About item is driven by the showAboutBox action, which supplies the dialog on
        // demand.
        aboutMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
        aboutMenuItem.setText(resourceMap.getString("aboutMenuItem.text")); // NOI18N
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        statusPanel.setName("statusPanel"); // NOI18N

        statusPanelSeparator.setName("statusPanelSeparator"); // NOI18N

        statusMessageLabel.setName("statusMessageLabel"); // NOI18N

        statusAnimationLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        statusAnimationLabel.setName("statusAnimationLabel"); // NOI18N

        progressBar.setName("progressBar"); // NOI18N

        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        // The separator spans the full width, at a preferred 700 pixels. The gap after the message
        // has a preferred width of 516 and can grow without limit, so it pushes the progress bar
        // and animation icon to the right edge.
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(statusPanelSeparator, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusMessageLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 516, Short.MAX_VALUE)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusAnimationLabel)
                .addContainerGap())
        );
        // The separator is fixed at 2 pixels high. The message, bar and icon share a baseline row
        // above a fixed 3-pixel bottom margin.
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addComponent(statusPanelSeparator, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusMessageLabel)
                    .addComponent(statusAnimationLabel)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(3, 3, 3))
        );

        toolBar.setRollover(true);
        toolBar.setName("toolBar"); // NOI18N

        fromLabel.setLabelFor(fromFormattedTextField);
        fromLabel.setText(resourceMap.getString("fromLabel.text")); // NOI18N
        fromLabel.setName("fromLabel"); // NOI18N
        toolBar.add(fromLabel);

        // The pattern shows and parses year, month and day without leading zeros, an unpadded
        // 24-hour hour, and two-digit minutes and seconds. A SimpleDateFormat built without a zone
        // uses the JVM default time zone, while fromDate keeps GlbPrm.obstmz. Only the instant
        // passes between them, so the text shows wall-clock time in the default zone.
        fromFormattedTextField.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("yyyy-M-d H:mm:ss"))));
        fromFormattedTextField.setToolTipText(resourceMap.getString("fromFormattedTextField.toolTipText")); // NOI18N
        fromFormattedTextField.setName("fromFormattedTextField"); // NOI18N
        // The value is set before the listener below is attached, so this first value does not run
        // fromFormattedTextFieldPropertyChange.
        fromFormattedTextField.setValue(fromDate.getTime());

        // Registered for every property, not only value, so the handler runs on unrelated property
        // changes too and simply copies the current value each time. The value itself changes only
        // when edited text is committed with Enter or on focus loss; invalid text reverts under
        // JFormattedTextField's default focus-lost behaviour.
        fromFormattedTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                fromFormattedTextFieldPropertyChange(evt);
            }
        });
        toolBar.add(fromFormattedTextField);

        toLabel.setLabelFor(toFormattedTextField);
        toLabel.setText(resourceMap.getString("toLabel.text")); // NOI18N
        toLabel.setName("toLabel"); // NOI18N
        toolBar.add(toLabel);

        toFormattedTextField.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("yyyy-M-d H:mm:ss"))));
        toFormattedTextField.setToolTipText(resourceMap.getString("toFormattedTextField.toolTipText")); // NOI18N
        toFormattedTextField.setName("toFormattedTextField"); // NOI18N
        // Seeds the end field from toDate with the same pattern and zone rules as the start field,
        // again before its listener exists.
        toFormattedTextField.setValue(toDate.getTime());

        toFormattedTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                toFormattedTextFieldPropertyChange(evt);
            }
        });
        toolBar.add(toFormattedTextField);

        stepLabel.setLabelFor(stepFormattedTextField);
        stepLabel.setText(resourceMap.getString("stepLabel.text")); // NOI18N
        stepLabel.setName("stepLabel"); // NOI18N
        toolBar.add(stepLabel);

        // Four decimals with a literal " d" suffix. For example, 1.0 shows as "1.0000 d" and 0.25
        // as "0.2500 d", and the leading "#0" keeps one integer digit, so 0.5 shows as "0.5000 d"
        // rather than ".5000 d".
        stepFormattedTextField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0.0000 d"))));
        stepFormattedTextField.setToolTipText(resourceMap.getString("stepFormattedTextField.toolTipText")); // NOI18N
        stepFormattedTextField.setName("stepFormattedTextField"); // NOI18N
        // stepDay is autoboxed to a Double here, before the listener is added.
        stepFormattedTextField.setValue(stepDay);

        stepFormattedTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                stepFormattedTextFieldPropertyChange(evt);
            }
        });
        toolBar.add(stepFormattedTextField);

        jSeparator2.setName("jSeparator2"); // NOI18N
        toolBar.add(jSeparator2);

        tabbedPane.setName("tabbedPane"); // NOI18N

        scrollPaneResult.setName("scrollPaneResult"); // NOI18N

        // The popup is attached to the pane itself, so right-clicking anywhere in the results
        // opens the editing menu.
        editorPaneResult.setFont(resourceMap.getFont("editorPaneResult.font")); // NOI18N
        editorPaneResult.setComponentPopupMenu(editorPopupMenu);
        editorPaneResult.setName("editorPaneResult"); // NOI18N
        scrollPaneResult.setViewportView(editorPaneResult);

        // The first tab is the result pane and the second, added further down, holds the settings.
        // The result tab is shown first.
        tabbedPane.addTab(resourceMap.getString("scrollPaneResult.TabConstraints.tabTitle"), scrollPaneResult); // NOI18N

        panelSetings.setName("panelSetings"); // NOI18N

        observerPanel.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("observerPanel.border.title"))); // NOI18N
        observerPanel.setName("observerPanel"); // NOI18N

        // Three decimals and a degree-sign suffix; for example, 12.5 shows as "12.500 °". Up to
        // three integer digits are laid out by the pattern, but larger values still format.
        obsLongFormattedTextField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("##0.000 °"))));
        // The resource text is overwritten two lines later by setValue, which redraws the text
        // from GlbPrm.obsLong through the formatter.
        obsLongFormattedTextField.setText(resourceMap.getString("obsLongFormattedTextField.text")); // NOI18N
        obsLongFormattedTextField.setToolTipText(resourceMap.getString("obsLongFormattedTextField.toolTipText")); // NOI18N
        obsLongFormattedTextField.setName("obsLongFormattedTextField"); // NOI18N
        obsLongFormattedTextField.setValue(GlbPrm.obsLong);
        // On every property change of the field this copies its committed value into the static
        // GlbPrm.obsLong. Other screens and calculations reading GlbPrm therefore see the new
        // longitude at once, without any explicit apply step.
        obsLongFormattedTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                obsLongFormattedTextFieldPropertyChange(evt);
            }
        });

        longLabel.setLabelFor(obsLongFormattedTextField);
        longLabel.setText(resourceMap.getString("longLabel.text")); // NOI18N
        longLabel.setName("longLabel"); // NOI18N

        // Same layout as longitude but with one fewer optional integer digit; for example, -33.9
        // shows as "-33.900 °".
        obsLatFormattedTextField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0.000 °"))));
        obsLatFormattedTextField.setText(resourceMap.getString("obsLatFormattedTextField.text")); // NOI18N
        obsLatFormattedTextField.setToolTipText(resourceMap.getString("obsLatFormattedTextField.toolTipText")); // NOI18N
        obsLatFormattedTextField.setName("obsLatFormattedTextField"); // NOI18N
        obsLatFormattedTextField.setValue(GlbPrm.obsLat);
        obsLatFormattedTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                obsLatFormattedTextFieldPropertyChange(evt);
            }
        });

        latLabel.setLabelFor(obsLatFormattedTextField);
        latLabel.setText(resourceMap.getString("latLabel.text")); // NOI18N
        latLabel.setName("latLabel"); // NOI18N

        // Whole metres with an " m" suffix. Display rounds half-even, so 245.6 shows as "246 m".
        obsHeidhtFormattedTextField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0 m"))));
        obsHeidhtFormattedTextField.setText(resourceMap.getString("obsHeidhtFormattedTextField.text")); // NOI18N
        obsHeidhtFormattedTextField.setToolTipText(resourceMap.getString("obsHeidhtFormattedTextField.toolTipText")); // NOI18N
        obsHeidhtFormattedTextField.setName("obsHeidhtFormattedTextField"); // NOI18N
        obsHeidhtFormattedTextField.setValue(GlbPrm.obsHeight);
        obsHeidhtFormattedTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                obsHeidhtFormattedTextFieldPropertyChange(evt);
            }
        });

        heightLabel.setLabelFor(obsHeidhtFormattedTextField);
        heightLabel.setText(resourceMap.getString("heightLabel.text")); // NOI18N
        heightLabel.setName("heightLabel"); // NOI18N

        PlaceLabel.setLabelFor(obsPlaceTextField);
        PlaceLabel.setText(resourceMap.getString("PlaceLabel.text")); // NOI18N
        PlaceLabel.setName("PlaceLabel"); // NOI18N

        // The place name is a plain text field with no formatter. It reaches GlbPrm only when the
        // field loses focus, so text typed but never left is not stored.
        obsPlaceTextField.setText(GlbPrm.obsPlace);
        obsPlaceTextField.setToolTipText(resourceMap.getString("obsPlaceTextField.toolTipText")); // NOI18N
        obsPlaceTextField.setName("obsPlaceTextField"); // NOI18N
        obsPlaceTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                obsPlaceTextFieldFocusLost(evt);
            }
        });

        GroupLayout observerPanelLayout = new GroupLayout(observerPanel);
        observerPanel.setLayout(observerPanelLayout);
        // Labels sit in one column and fields in a second column. The place row spans both, and
        // only the height field may stretch past its preferred width of 70.
        observerPanelLayout.setHorizontalGroup(
            observerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(observerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(observerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, observerPanelLayout.createSequentialGroup()
                        .addComponent(PlaceLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(obsPlaceTextField))
                    .addGroup(GroupLayout.Alignment.LEADING, observerPanelLayout.createSequentialGroup()
                        .addGroup(observerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(longLabel)
                            .addComponent(latLabel)
                            .addComponent(heightLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(observerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(obsLatFormattedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(obsLongFormattedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(obsHeidhtFormattedTextField, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE))))
                .addContainerGap())
        );
        observerPanelLayout.setVerticalGroup(
            observerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, observerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(observerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(PlaceLabel)
                    .addComponent(obsPlaceTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(observerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(longLabel)
                    .addComponent(obsLongFormattedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(observerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(latLabel)
                    .addComponent(obsLatFormattedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(observerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(heightLabel)
                    .addComponent(obsHeidhtFormattedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pathPanel.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("pathPanel.border.title"))); // NOI18N
        pathPanel.setName("pathPanel"); // NOI18N

        dePathLabel.setLabelFor(dePathTextField);
        dePathLabel.setText(resourceMap.getString("dePathLabel.text")); // NOI18N
        dePathLabel.setName("dePathLabel"); // NOI18N

        // The DE path is stored through GlbPrm.setDEpath, while the asteroid and comet paths below
        // are assigned to GlbPrm fields directly. Any work that setter does happens only for this
        // path.
        dePathTextField.setText(GlbPrm.dePath);
        dePathTextField.setToolTipText(resourceMap.getString("dePathTextField.toolTipText")); // NOI18N
        dePathTextField.setName("dePathTextField"); // NOI18N
        dePathTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                dePathTextFieldFocusLost(evt);
            }
        });

        astPathLabel.setLabelFor(astPathTextField);
        astPathLabel.setText(resourceMap.getString("astPathLabel.text")); // NOI18N
        astPathLabel.setName("astPathLabel"); // NOI18N

        astPathTextField.setText(GlbPrm.astFile);
        astPathTextField.setToolTipText(resourceMap.getString("astPathTextField.toolTipText")); // NOI18N
        astPathTextField.setName("astPathTextField"); // NOI18N
        astPathTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                astPathTextFieldFocusLost(evt);
            }
        });

        cmtPathTextField.setText(GlbPrm.cmtFile);
        cmtPathTextField.setToolTipText(resourceMap.getString("cmtPathTextField.toolTipText")); // NOI18N
        cmtPathTextField.setName("cmtPathTextField"); // NOI18N
        cmtPathTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cmtPathTextFieldFocusLost(evt);
            }
        });

        cmtPathLabel.setLabelFor(cmtPathTextField);
        cmtPathLabel.setText(resourceMap.getString("cmtPathLabel.text")); // NOI18N
        cmtPathLabel.setName("cmtPathLabel"); // NOI18N

        GroupLayout pathPanelLayout = new GroupLayout(pathPanel);
        pathPanel.setLayout(pathPanelLayout);
        // Labels take one column. The three path fields share a preferred width of 296 and stretch
        // with the panel.
        pathPanelLayout.setHorizontalGroup(
            pathPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pathPanelLayout.createSequentialGroup()
                .addGroup(pathPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dePathLabel)
                    .addComponent(astPathLabel)
                    .addComponent(cmtPathLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pathPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dePathTextField, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                    .addComponent(astPathTextField, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                    .addComponent(cmtPathTextField, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE))
                .addContainerGap())
        );
        pathPanelLayout.setVerticalGroup(
            pathPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pathPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pathPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(dePathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dePathLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pathPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(astPathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(astPathLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pathPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cmtPathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmtPathLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        algPanel.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("algPanel.border.title"))); // NOI18N
        algPanel.setToolTipText(resourceMap.getString("algPanel.toolTipText")); // NOI18N
        algPanel.setName("algPanel"); // NOI18N

        // setSelected does not fire an ActionEvent, so set405 does not run at startup. This button
        // shows as chosen, but GlbPrm.setAlg is not called until the user clicks a button.
        alg405RadioButton.setAction(actionMap.get("set405")); // NOI18N
        algButtonGroup.add(alg405RadioButton);
        alg405RadioButton.setSelected(true);
        alg405RadioButton.setText(resourceMap.getString("alg405RadioButton.text")); // NOI18N
        alg405RadioButton.setToolTipText(resourceMap.getString("alg405RadioButton.toolTipText")); // NOI18N
        alg405RadioButton.setName("alg405RadioButton"); // NOI18N

        // Adding both buttons to algButtonGroup makes them mutually exclusive, so clicking one
        // deselects the other and runs only its own action.
        alg421RadioButton.setAction(actionMap.get("set421")); // NOI18N
        algButtonGroup.add(alg421RadioButton);
        alg421RadioButton.setText(resourceMap.getString("alg421RadioButton.text")); // NOI18N
        alg421RadioButton.setToolTipText(resourceMap.getString("alg421RadioButton.toolTipText")); // NOI18N
        alg421RadioButton.setName("alg421RadioButton"); // NOI18N

        GroupLayout algPanelLayout = new GroupLayout(algPanel);
        algPanel.setLayout(algPanelLayout);
        algPanelLayout.setHorizontalGroup(
            algPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(algPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(algPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(alg405RadioButton)
                    .addComponent(alg421RadioButton))
                .addContainerGap(27, Short.MAX_VALUE))
        );
        // The 405 button sits above the 421 button, with a fixed 28-pixel gap below them.
        algPanelLayout.setVerticalGroup(
            algPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(algPanelLayout.createSequentialGroup()
                .addComponent(alg405RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(alg421RadioButton)
                .addGap(28, 28, 28))
        );

        GroupLayout panelSetingsLayout = new GroupLayout(panelSetings);
        panelSetings.setLayout(panelSetingsLayout);
        // The observer panel spans the top. Below it the algorithm panel sits at the left and the
        // path panel at the right, separated by a gap of preferred 190 pixels that can grow.
        panelSetingsLayout.setHorizontalGroup(
            panelSetingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(observerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(panelSetingsLayout.createSequentialGroup()
                .addComponent(algPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 190, Short.MAX_VALUE)
                .addComponent(pathPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // Two vertical sequences overlap in one parallel group. The first stacks the observer
        // panel, a flexible gap and the algorithm panel at a fixed 105 pixels. The second places
        // the path panel after a 200-pixel stretchable top gap, so it settles toward the bottom.
        panelSetingsLayout.setVerticalGroup(
            panelSetingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSetingsLayout.createSequentialGroup()
                .addComponent(observerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 50, Short.MAX_VALUE)
                .addComponent(algPanel, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(panelSetingsLayout.createSequentialGroup()
                .addContainerGap(200, Short.MAX_VALUE)
                .addComponent(pathPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        tabbedPane.addTab(resourceMap.getString("panelSetings.TabConstraints.tabTitle"), panelSetings); // NOI18N

        editorPopupMenu.setName("editorPopupMenu"); // NOI18N

        // Uses the same newEditorText action as the File menu item, so both clear the pane the
        // same way.
        newMenuItem1.setAction(actionMap.get("newEditorText")); // NOI18N
        newMenuItem1.setText(resourceMap.getString("newMenuItem1.text")); // NOI18N
        newMenuItem1.setToolTipText(resourceMap.getString("newMenuItem1.toolTipText")); // NOI18N
        newMenuItem1.setName("newMenuItem1"); // NOI18N
        editorPopupMenu.add(newMenuItem1);

        jSeparator3.setName("jSeparator3"); // NOI18N
        editorPopupMenu.add(jSeparator3);

        // Like quit, the names cut, copy and paste are not methods of this class and are resolved
        // through the action map's parent. They act on whichever text component has focus.
        cutMenuItem.setAction(actionMap.get("cut")); // NOI18N
        cutMenuItem.setText(resourceMap.getString("cutMenuItem.text")); // NOI18N
        cutMenuItem.setToolTipText(resourceMap.getString("cutMenuItem.toolTipText")); // NOI18N
        cutMenuItem.setName("cutMenuItem"); // NOI18N
        editorPopupMenu.add(cutMenuItem);

        copyMenuItem.setAction(actionMap.get("copy")); // NOI18N
        copyMenuItem.setText(resourceMap.getString("copyMenuItem.text")); // NOI18N
        copyMenuItem.setToolTipText(resourceMap.getString("copyMenuItem.toolTipText")); // NOI18N
        copyMenuItem.setName("copyMenuItem"); // NOI18N
        editorPopupMenu.add(copyMenuItem);

        pasteMenuItem.setAction(actionMap.get("paste")); // NOI18N
        pasteMenuItem.setText(resourceMap.getString("pasteMenuItem.text")); // NOI18N
        pasteMenuItem.setToolTipText(resourceMap.getString("pasteMenuItem.toolTipText")); // NOI18N
        pasteMenuItem.setName("pasteMenuItem"); // NOI18N
        editorPopupMenu.add(pasteMenuItem);

        jSeparator1.setName("jSeparator1"); // NOI18N
        editorPopupMenu.add(jSeparator1);

        selectAllMenuItem.setText(resourceMap.getString("selectAllMenuItem.text")); // NOI18N
        selectAllMenuItem.setToolTipText(resourceMap.getString("selectAllMenuItem.toolTipText")); // NOI18N
        selectAllMenuItem.setName("selectAllMenuItem"); // NOI18N
        // Select All uses a direct listener that always selects the whole result pane, whatever
        // component has focus.
        selectAllMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectAllMenuItemActionPerformed(evt);
            }
        });
        editorPopupMenu.add(selectAllMenuItem);

        // A null directory makes JFileChooser start in the user's default directory. The chooser
        // is kept in a field and reused, so later save dialogs open where the previous one was
        // left.
        saveFileChooser.setCurrentDirectory(null);
        saveFileChooser.setDialogTitle(resourceMap.getString("saveFileChooser.dialogTitle")); // NOI18N
        saveFileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        saveFileChooser.setName("saveFileChooser"); // NOI18N

        // FrameView places these four components in the main frame; none of them appear until
        // these calls run.
        setComponent(tabbedPane);
        setMenuBar(menuBar);
        setStatusBar(statusPanel);
        setToolBar(toolBar);
    }// </editor-fold>//GEN-END:initComponents

    private void selectAllMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectAllMenuItemActionPerformed
        // Selects the entire document, so a following copy takes all accumulated tables.
        editorPaneResult.selectAll();
    }//GEN-LAST:event_selectAllMenuItemActionPerformed

    /**
     * Writes the result pane's text to the chosen file. An existing file is overwritten without a
     * prompt, and FileWriter uses the platform default charset. An error is printed to standard
     * output and shown in a message box; cancelling only prints to standard output.
     */
    private void saveMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveMenuItemActionPerformed
        // The dialog is modal and returns only after the user closes it.
        int returnVal = saveFileChooser.showSaveDialog(getFrame());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = saveFileChooser.getSelectedFile();
            // try-with-resources closes the writer whether write succeeds or throws.
            // JEditorPane.write writes the document through the pane's editor kit, which for the
            // default plain-text content is the raw text.
            try (FileWriter writer = new FileWriter(file)) {
                editorPaneResult.write(writer);
            } catch (IOException ex) {
                System.out.println("problem accessing file"+file.getAbsolutePath());
                JOptionPane.showMessageDialog(getFrame(), "problem accessing file " + file.getAbsolutePath(),
                        saveFileChooser.getDialogTitle(), JOptionPane.ERROR_MESSAGE);
            }       
        } else {
            // Any result other than APPROVE_OPTION lands here, including ERROR_OPTION when the
            // dialog is dismissed or fails, and all of them get the same console line.
            System.out.println("File access cancelled by user.");
        }       
        
    }//GEN-LAST:event_saveMenuItemActionPerformed

    /**
     * Each click builds a new PlanetEph and computes a table over the current range and step. The
     * table is appended after whatever the pane already shows.
     */
    private void neptuneMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_neptuneMenuItemActionPerformed
        PlanetEph eph = new PlanetEph();
        // The view's own Calendar objects are passed, not copies, so the call sees exactly what
        // the toolbar fields last committed.
        String table =  eph.Calc(899, fromDate, toDate, stepDay);
        // Appending re-reads the whole document with getText and sets it back, so each append
        // costs time in proportion to all text accumulated since the last clear.
        editorPaneResult.setText(editorPaneResult.getText()+table );
    }//GEN-LAST:event_neptuneMenuItemActionPerformed

    /**
     * Same flow as the Neptune handler, with code 799.
     */
    private void uranMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_uranMenuItemActionPerformed
        PlanetEph eph = new PlanetEph();
        String table =  eph.Calc(799, fromDate, toDate, stepDay);
        editorPaneResult.setText(editorPaneResult.getText()+table );
    }//GEN-LAST:event_uranMenuItemActionPerformed

    private void saturnMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saturnMenuItemActionPerformed
        PlanetEph eph = new PlanetEph();
        String table =  eph.Calc(699, fromDate, toDate, stepDay);
        editorPaneResult.setText(editorPaneResult.getText()+table );
    }//GEN-LAST:event_saturnMenuItemActionPerformed

    private void jupiterMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jupiterMenuItemActionPerformed
        PlanetEph eph = new PlanetEph();
        String table =  eph.Calc(599, fromDate, toDate, stepDay);
        editorPaneResult.setText(editorPaneResult.getText()+table );
    }//GEN-LAST:event_jupiterMenuItemActionPerformed

    private void marsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_marsMenuItemActionPerformed
        PlanetEph eph = new PlanetEph();
        String table =  eph.Calc(499, fromDate, toDate, stepDay);
        editorPaneResult.setText(editorPaneResult.getText()+table );
    }//GEN-LAST:event_marsMenuItemActionPerformed

    private void venusMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_venusMenuItemActionPerformed
        PlanetEph eph = new PlanetEph();
        String table =  eph.Calc(299, fromDate, toDate, stepDay);
        editorPaneResult.setText(editorPaneResult.getText()+table );       
    }//GEN-LAST:event_venusMenuItemActionPerformed

    private void mercuryMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mercuryMenuItemActionPerformed
        PlanetEph eph = new PlanetEph();
        String table =  eph.Calc(199, fromDate, toDate, stepDay);
        editorPaneResult.setText(editorPaneResult.getText()+table );
    }//GEN-LAST:event_mercuryMenuItemActionPerformed

    /**
     * MoonEph.Calc takes no body code and uses the same shared range and step as the planet
     * tables.
     */
    private void moonEphemerisMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_moonEphemerisMenuItemActionPerformed
        MoonEph eph = new MoonEph();
        String table =  eph.Calc(fromDate, toDate, stepDay);
        editorPaneResult.setText(editorPaneResult.getText()+table );
    }//GEN-LAST:event_moonEphemerisMenuItemActionPerformed

    /**
     * Computes the Sun table the same way as the Moon, building a new SunEph for each click.
     */
    private void sunEphemerisMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sunEphemerisMenuItemActionPerformed
        
        SunEph eph = new SunEph();  
        String table =  eph.Calc(fromDate, toDate, stepDay);
        editorPaneResult.setText(editorPaneResult.getText()+table );
    }//GEN-LAST:event_sunEphemerisMenuItemActionPerformed

    private void dePathTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_dePathTextFieldFocusLost
         // Runs on focus loss only, so a path typed and left in the field while a calculation is
         // started from a menu is not yet stored.
         GlbPrm.setDEpath(dePathTextField.getText());
    }//GEN-LAST:event_dePathTextFieldFocusLost

    private void astPathTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_astPathTextFieldFocusLost
        // Direct assignment to a static field: the new value is visible to all code reading
        // GlbPrm.astFile from now on.
        GlbPrm.astFile=astPathTextField.getText();
    }//GEN-LAST:event_astPathTextFieldFocusLost

    private void cmtPathTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_cmtPathTextFieldFocusLost
        // Stored the same way as the asteroid path, on focus loss, into GlbPrm.cmtFile.
        GlbPrm.cmtFile=cmtPathTextField.getText();
    }//GEN-LAST:event_cmtPathTextFieldFocusLost

    private void obsPlaceTextFieldFocusLost(FocusEvent evt) {
        // Not marked as generated code, unlike its neighbours, yet it follows the same focus-loss
        // pattern for the place name.
        GlbPrm.obsPlace=obsPlaceTextField.getText();
    }

    private void planetMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_planetMenuItemActionPerformed
        // SkyNow receives only fromDate; toDate and stepDay play no part in this table.
        SkyNow eph = new SkyNow();
       String table =  eph.Calc(fromDate);
        editorPaneResult.setText(editorPaneResult.getText()+table );
    }//GEN-LAST:event_planetMenuItemActionPerformed

    private void obsLongFormattedTextFieldPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_obsLongFormattedTextFieldPropertyChange
        // The formatter may return any Number subclass, such as a Long for an integral entry, so
        // the value is cast to Number and converted with doubleValue.
        GlbPrm.obsLong=((Number)obsLongFormattedTextField.getValue()).doubleValue();
    }//GEN-LAST:event_obsLongFormattedTextFieldPropertyChange

    private void obsLatFormattedTextFieldPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_obsLatFormattedTextFieldPropertyChange
        // Copies the committed latitude into GlbPrm.obsLat whenever any property of the field
        // changes.
        GlbPrm.obsLat=((Number)obsLatFormattedTextField.getValue()).doubleValue();
    }//GEN-LAST:event_obsLatFormattedTextFieldPropertyChange

    private void obsHeidhtFormattedTextFieldPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_obsHeidhtFormattedTextFieldPropertyChange
        // Height is stored as a double even though the display shows whole metres.
        GlbPrm.obsHeight=((Number)obsHeidhtFormattedTextField.getValue()).doubleValue();
    }//GEN-LAST:event_obsHeidhtFormattedTextFieldPropertyChange

    private void fromFormattedTextFieldPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_fromFormattedTextFieldPropertyChange
              
       // setTime changes only the instant. The calendar keeps its time zone and locale from
       // GlbPrm, so later field reads such as YEAR are taken in that zone.
       fromDate.setTime((Date)fromFormattedTextField.getValue());

    }//GEN-LAST:event_fromFormattedTextFieldPropertyChange

    private void toFormattedTextFieldPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_toFormattedTextFieldPropertyChange
       // Stores the committed end instant into toDate, keeping the calendar's zone and locale.
       toDate.setTime((Date)toFormattedTextField.getValue());
       
       
    }//GEN-LAST:event_toFormattedTextFieldPropertyChange

    private void stepFormattedTextFieldPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_stepFormattedTextFieldPropertyChange
        // Cast through Number for the same reason as the observer fields. The step is in days, so
        // 0.25 would space rows six hours apart in whatever Calc does with it.
        stepDay=((Number)stepFormattedTextField.getValue()).doubleValue(); 
    }//GEN-LAST:event_stepFormattedTextFieldPropertyChange


    /**
     * One-shot timer that blanks the status message; it is created in the constructor and
     * restarted on every message event.
     */
    private final Timer messageTimer;
    /**
     * Advances the busy animation; it runs between a task's started and done events.
     */
    private final Timer busyIconTimer;
    private final Icon idleIcon;
    /**
     * The array size fixes both the number of animation frames and the resource keys loaded in the
     * constructor, indices 0 to 14.
     */
    private final Icon[] busyIcons = new Icon[15];
    /**
     * Current animation frame. It is reset to 0 on started and wraps modulo busyIcons.length on
     * each tick.
     */
    private int busyIconIndex = 0;

    /**
     * Stays null until the About action first runs; from then on it holds the one dialog instance.
     */
    private JDialog aboutBox;
    // <editor-fold defaultstate="collapsed" desc="Variables declaration - do not modify">//GEN-BEGIN:variables
    private JLabel PlaceLabel;
    private JRadioButton alg405RadioButton;
    private JRadioButton alg421RadioButton;
    private ButtonGroup algButtonGroup;
    private JPanel algPanel;
    private JMenu almanacMenu;
    private JLabel astPathLabel;
    private JTextField astPathTextField;
    private JMenu asterMenu;
    private JLabel cmtPathLabel;
    private JTextField cmtPathTextField;
    private JMenu cometMenu;
    private JMenuItem copyMenuItem;
    private JMenuItem cutMenuItem;
    private JLabel dePathLabel;
    private JTextField dePathTextField;
    private JMenuItem earthMenuItem;
    private JEditorPane editorPaneResult;
    private JPopupMenu editorPopupMenu;
    private JFormattedTextField fromFormattedTextField;
    private JLabel fromLabel;
    private JLabel heightLabel;
    private JSeparator jSeparator1;
    private JToolBar.Separator jSeparator2;
    private JPopupMenu.Separator jSeparator3;
    private JMenuItem jupiterMenuItem;
    private JMenuItem jupsatMenuItem;
    private JLabel latLabel;
    private JLabel longLabel;
    private JMenuItem marsMenuItem;
    private JMenuBar menuBar;
    private JMenuItem mercuryMenuItem;
    private JMenuItem moonEphemerisMenuItem;
    private JMenu moonMenu;
    private JMenuItem neptuneMenuItem;
    private JMenuItem newMenuItem;
    private JMenuItem newMenuItem1;
    private JMenu nowMenu;
    private JFormattedTextField obsHeidhtFormattedTextField;
    private JFormattedTextField obsLatFormattedTextField;
    private JFormattedTextField obsLongFormattedTextField;
    private JTextField obsPlaceTextField;
    private JPanel observerPanel;
    private JPanel panelSetings;
    private JMenuItem pasteMenuItem;
    private JPanel pathPanel;
    private JMenu planetMenu;
    private JMenuItem planetMenuItem;
    private JProgressBar progressBar;
    private JMenuItem satsatMenuItem;
    private JMenuItem saturnMenuItem;
    private JFileChooser saveFileChooser;
    private JMenuItem saveMenuItem;
    private JScrollPane scrollPaneResult;
    private JMenuItem selectAllMenuItem;
    private JLabel statusAnimationLabel;
    private JLabel statusMessageLabel;
    private JPanel statusPanel;
    private JFormattedTextField stepFormattedTextField;
    private JLabel stepLabel;
    private JMenuItem sunEphemerisMenuItem;
    private JMenu sunMenu;
    private JTabbedPane tabbedPane;
    private JFormattedTextField toFormattedTextField;
    private JLabel toLabel;
    private JToolBar toolBar;
    private JMenuItem uranMenuItem;
    private JMenuItem venusMenuItem;
    /**
     * Start of the calculation range, shared with every handler and public to other code. Its zone
     * and locale come from GlbPrm when the view is created, and the constructor then moves it to
     * January 1 of the current year.
     */
    public Calendar fromDate = Calendar.getInstance(GlbPrm.obstmz,GlbPrm.obsloc);    
    /**
     * End of the range. It is created at the current time and set by the constructor to January 1
     * of the following year.
     */
    public Calendar toDate=Calendar.getInstance(GlbPrm.obstmz,GlbPrm.obsloc);
    /**
     * Step between table rows in days. It defaults to one day and is replaced whenever the step
     * field commits a new value.
     */
    public double stepDay=1.0000;
    // End of variables declaration//GEN-END:variables

}
