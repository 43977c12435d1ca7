/*
 * Builds and runs a three-reel slot game inside a Game container. init slices sprite strips from
 * gameData into reel, button, light and digit images, then wires the reels, buttons and lights
 * together, and only at the end sets loaded so that paint switches from the progress bar to the
 * double-buffered table. The inner Engine listens to the start, gamble and collect buttons, to the
 * reel controller and to whichever Gamble is active. It steps through the SPINNING, READY, NUDGE,
 * GAMBLE and CASH_GAMBLE states and changes the shared credits field. NudgeAdapter and HoldAdapter
 * pass nudge and hold presses straight to the reel controller, and stop reports the credit total
 * through the communicator.
 */
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

/**
 * Main container class for game.
 *
 */
class Slots extends Game {
    
    
    /**
     * Player balance, read from gameData in init, charged one per spin in Engine.actionPerformed,
     * raised in Engine.setWin and submitted in stop.
     */
    private int credits;
    
    /**
     * Set as the last step of init; until then paint draws only the progress bar, because the
     * fields it draws are still null.
     */
    private boolean loaded = false;
    private NumberWriter writer;

    Image panel;
    ReelController reelController;
    Communicator communicator;

    Engine engine;

    //Graphics and backing store image
    Graphics offGrfx = null;
    Image offImage;
    
    //button lights
    Light[] nudgeLights;
    /**
     * Seven lights matched index for index with Engine.winScores; slot 0 is the same Light object
     * as nudgeLights[0].
     */
    Light[] winLights;
    
    GameButton startButton;
    GameButton gambleButton;
    GameButton collectButton;
    GameButton[] nudgeButtons;
    HoldButton[] holdButtons;

    /**
     * Built with a total of 12, and init calls increment exactly twelve times before loading ends.
     */
    private ProgressBar loadBar;
    
    public void init(GameApplet applet) {
        super.init(applet);

        communicator = applet.getCommunicator();

        loadBar = new ProgressBar(this,12, "Initializing...");
        //set up resources
        AudioClip spinSound = gameData.getAudio("spinloop");
        AudioClip reelStopAudio = gameData.getAudio("reelstop");

        AudioClip holdClick = gameData.getAudio("hold_click");

        panel = gameData.getImage("panel");

        //reel symbol strip
        Image reelImage = gameData.getImage("reel");
        //Setup images for loading
        MediaTracker tracker = new MediaTracker(this);

        //slice images into array
        Image reelImages[][] = new Image[7][12];
        // Cuts the reel strip into a 7 by 12 grid of 58x29 tiles; reelImages[i][j] comes from x =
        // i*58, y = j*29, so [2][3] starts at (116,87).
        for (int i=0; i<7; i++) {
            for (int j=0; j<12; j++) {
                reelImages[i][j] = createImage(new FilteredImageSource(reelImage.getSource(),
                    new CropImageFilter(i*58,j*29,58,29)));
                tracker.addImage(reelImages[i][j],0);
            }
        }

        //increment
        loadBar.increment();        
        repaint();

        //slice button images
        Image buttonImage = gameData.getImage("buttonstrip");
        Image buttonSmalls[] = new Image[12];
        Image buttons[] = new Image[12];
        //left column and right column of the strip
        for (int i=0; i<12; i++) {
            // Each row of the button strip holds two 56x20 images side by side: x = 0 fills
            // buttons and x = 56 fills buttonSmalls. Rows 0-5 go to nudge, 6-8 to hold, 9 to
            // collect, 10 to gamble and 11 to start.
            buttons[i] = createImage(new FilteredImageSource(buttonImage.getSource(),
                new CropImageFilter(0,i*20,56,20)));
            tracker.addImage(buttons[i],0);

            buttonSmalls[i] = createImage(new FilteredImageSource(buttonImage.getSource(),
                new CropImageFilter(56,i*20,56,20)));
            tracker.addImage(buttonSmalls[i],0);
        }

        //increment
        loadBar.increment();        
        repaint();

        //slice small button images
        Image smallButtonImage = gameData.getImage("nudge_strip");
        Image lights[] = new Image[11];
        // Slots 1-9 take 24-pixel-wide cells at x = 0..192. Slot 10 takes the 32-pixel cell at x =
        // 216, and slot 0 the 48-pixel cell at x = 248, so the strip must be at least 296 pixels
        // wide.
        for (int i=0; i<9; i++) {
            lights[i+1] = createImage(new FilteredImageSource(smallButtonImage.getSource(),
                new CropImageFilter(i*24,0,24,32)));
            tracker.addImage(lights[i+1],0);
        }
        //big nudge light
        lights[10] = createImage(new FilteredImageSource(smallButtonImage.getSource(),
            new CropImageFilter(216,0,32,32)));
        tracker.addImage(lights[10],0);

        //button nudge light
        lights[0] = createImage(new FilteredImageSource(smallButtonImage.getSource(),
            new CropImageFilter(248,0,48,32)));
        tracker.addImage(lights[0],0);

            
        //image strip
        Image winImage = gameData.getImage("win_strip");
        // Six 60x34 frames stacked down the win strip; they become winLights[1..6].
        Image flashes[] = new Image[6];
        for (int i=0; i<6; i++) {
            flashes[i] = createImage(new FilteredImageSource(winImage.getSource(),
                new CropImageFilter(0,i*34,60,34))); 
            tracker.addImage(flashes[i],0);
        }

        //increment
        loadBar.increment();        
        repaint();

        //number images
        Image numberImage = gameData.getImage("number_strip");
        // Ten 15x20 cells laid left to right, one per NumberWriter image.
        Image numberImages[] = new Image[10];
        for (int i=0; i<10; i++) {
            numberImages[i] = createImage(new FilteredImageSource(numberImage.getSource(),
                new CropImageFilter(i*15,0,15,20)));
            tracker.addImage(numberImages[i],0);
        }

        //increment
        loadBar.increment();        

        repaint();

        credits = gameData.getInt("credits");
        
        // Created before the reel controller and the buttons because it is registered as a
        // listener on each of them below.
        engine = new Engine();
        
        
        //increment
        loadBar.increment();        
        repaint();

        // Called before any Reel is constructed, so each reel is built after the shared images,
        // tile size and stop sound are passed in.
        Reel.init(reelImages, new Dimension(58,29), reelStopAudio);
        
        //reel objects
        Reel reels[] = new Reel[3];
        int[] set;
        int[] pos;
        // Each reel reads its symbol set from "reelN" and its position from "reelNpos", and is
        // numbered from 1.
        for (int i=0; i<3; i++) {
            set = gameData.getIntArray("reel"+i);
            pos = gameData.getIntArray("reel" + i + "pos");
            reels[i] = new Reel(set, new Point(pos[0],pos[1]),i+1,this);    //add reel
        }

        //increment
        loadBar.increment();
        repaint();

        //set clip data for reelController
        int[] clip = gameData.getIntArray("clip");
        reelController = new ReelController(reels,this,spinSound,
            new Rectangle(clip[0],clip[1],clip[2],clip[3]));
        // From here on, each GameEvent the reel controller fires reaches Engine.gameOccurrence.
        reelController.addGameListener(engine);

        //increment
        loadBar.increment();
        repaint();

        //waitForAll
        try {
            // Blocks until every sliced image registered under ID 0 has loaded; an interruption is
            // ignored and loading carries on.
            tracker.waitForAll();
        } catch (InterruptedException e) {}

        //increment
        loadBar.increment();
        repaint();

        //make number writer
        writer = new NumberWriter(numberImages,this,
            gameData.getInt("credX"),gameData.getInt("credY"),5);

        //increment
        loadBar.increment();
        repaint();

        //create lights
        nudgeLights = new Light[11];
        // Light i uses lights[i] at the position stored under "nl" + i, so eleven such keys are
        // required.
        for (int i = 0; i < nudgeLights.length; i++) {
            int[] n = gameData.getIntArray("nl" + i);
            nudgeLights[i] = new Light(lights[i], new Point(n[0],n[1]),this);
        }

        winLights = new Light[7];
        // The shared light means a zero-credit result lights the same lamp as slot 0 of the nudge
        // row.
        winLights[0] = nudgeLights[0];
        for (int i = 1; i < winLights.length; i++) {
            int[] n = gameData.getIntArray("wl" + i);
            winLights[i] = new Light(flashes[i-1], new Point(n[0],n[1]),this);
        }

        //increment
        loadBar.increment();        
        repaint();

        
        //make buttons
        setLayout(null);

        //make collect button
        collectButton = new GameButton(buttons[9], buttonSmalls[9]);
        collectButton.addActionListener(engine);
        add(collectButton);
        set = gameData.getIntArray("collect");
        collectButton.setLocation(set[0],set[1]);

        //make gamble button
        gambleButton = new GameButton(buttons[10], buttonSmalls[10]);
        gambleButton.addActionListener(engine);
        add(gambleButton);
        set = gameData.getIntArray("gamble");
        gambleButton.setLocation(set[0],set[1]);

        //make start button
        startButton = new GameButton(buttons[11], buttonSmalls[11]);
        startButton.addActionListener(engine);
        add(startButton);
        set = gameData.getIntArray("start");
        startButton.setLocation(set[0],set[1]);

        //make nudge buttons
        nudgeButtons = new GameButton[6];
        // The nudge buttons stay disabled until Engine.setNudge or Engine.endGamble turns them on.
        for (int i=0; i<6; i++) {
            nudgeButtons[i] = new GameButton(buttons[i], buttonSmalls[i]);
            set = gameData.getIntArray("nudge" + i);
            add(nudgeButtons[i]);
            nudgeButtons[i].setLocation(set[0],set[1]);
            nudgeButtons[i].setEnabled(false);    //on only while nudges are offered
            // Buttons 0-2 nudge reels 0-2 up and buttons 3-5 nudge the same reels down.
            if (i<3) {
                nudgeButtons[i].addActionListener(new NudgeAdapter(i,Reel.UP));
            } else {
                nudgeButtons[i].addActionListener(new NudgeAdapter(i-3,Reel.DOWN));
            }
        }

        //increment
        loadBar.increment();        
        repaint();

        //Make hold buttons
        holdButtons = new HoldButton[3];
        for (int i=0; i<3; i++) {
            set = gameData.getIntArray("hold" + i);
            // Each hold button gets both strip images for its row, rows 6-8, and plays holdClick.
            holdButtons[i] = new HoldButton(new Image[]{buttons[i+6], buttonSmalls[6+i]},holdClick);
            add(holdButtons[i]);
            holdButtons[i].setLocation(set[0], set[1]);
            holdButtons[i].setEnabled(false);    //on only while a hold is offered
            holdButtons[i].addActionListener(new HoldAdapter(i));
        }

        //increment
        loadBar.increment();        
        repaint();

        // Enables and lights start, so the first spin can only begin once every button exists.
        engine.setReady();
        loaded = true;

        //loading complete
        validate();
        repaint();
    }

    public void start() {
    }
    public void stop() {
        //submit credits
        if (communicator != null) {
            // Skipped when the applet supplied no communicator.
            communicator.submitScore(credits);
        }
    }

    //paint directly without clearing the background first
    public void update(Graphics g) {
        // The loaded view overwrites the whole component with offImage, so clearing the background
        // first would only add a blank frame.
        paint(g);
    }
    
    public void paint(Graphics g) {
        // The back buffer is made on the first paint and sized to the component as it is at that
        // moment.
        if (offGrfx == null) {
            offImage = createImage(getSize().width, getSize().height);
            offGrfx = offImage.getGraphics();
        }

        // Draw order matters: the panel goes first as background, then the reels, the lights and
        // the credit digits on top. winLights[0] is drawn twice because it is also in nudgeLights.
        if (loaded) {
            offGrfx.drawImage(panel,0,0,this);
            reelController.draw(offGrfx);

            for (int i = 0; i < nudgeLights.length; i++) {
                nudgeLights[i].draw(offGrfx);
            }

            for (int i = 0; i < winLights.length; i++) {
                winLights[i].draw(offGrfx);
            }

            //draw credits
            writer.drawNumber(offGrfx,credits);

            //draw to applet
            g.drawImage(offImage,0,0,this);
        
        } else if (loadBar != null) {
            // During loading the bar is drawn straight onto the screen graphics without the back
            // buffer.
            loadBar.draw(g);
        }
    }

    /**
     * Game logic. gameStatus starts at 0, which matches none of the constants, until the first
     * spin sets SPINNING.
     */
    private class Engine implements ActionListener, GameListener {

        //state constants
        static final int SPINNING = 1;
        static final int READY = 2;
        static final int NUDGE = 3;
        static final int GAMBLE = 4;
        static final int CASH_GAMBLE = 5;

        //Flashers for lights
        private LightFlasher flasher;
        private Gamble gambleFlasher;

        //engine stuff
        private int gameStatus;
        /**
         * Pending payout; set by isWon or endGamble, paid out and reset to 0 by setWin.
         */
        private int wonCredits;
        private int nudgeCount = 0;
        /**
         * True once a gamble has been offered in the current round; it blocks a cash gamble after
         * a win by nudging. spinOccurred clears it.
         */
        private boolean gambled = false;

        //switches for engine
        private int nhChance;
        /**
         * bigWin is indexed by the symbol shown on all three reels, and smallWin by the symbol
         * shared by the first two.
         */
        private int[] bigWin;
        private int[] smallWin;
        private int[] winScores;

        Engine() {
            //constants
            nhChance = gameData.getInt("nhChance");
            bigWin =  gameData.getIntArray("bigWin");
            smallWin =  gameData.getIntArray("smallWin");
            // setWin and setCashGamble match payouts against these values, and the last one, 50,
            // counts as the jackpot.
            winScores = new int[]{0,1,2,5,10,20,50};
        }

        /**
         * Returns true with probability 1/nhChance: rand is uniform over 0..nhChance-1 and only 2
         * counts. With nhChance 10 the odds are 1 in 10; the clamp raises the field itself to 4,
         * capping the odds at 1 in 4.
         */
        private boolean getChance() {
            if (nhChance < 4) nhChance = 4;

            int rand = (int)(Math.random()*nhChance);
            if (rand == 2) {
                return true;
            }
            return false;
        }

        /**
         * Even numbers from 0 to 99 make up 50 of the 100 values, so this is a coin toss.
         */
        private boolean isGamble() {
            int rand = (int)(Math.random()*100);
            if (rand %2 ==0) {
                return true;
            }
            return false;
        }

        /**
         * On success also calls setHold, which enables the hold buttons for the next spin.
         */
        private boolean isHeld() {
            if (getChance()) {
                setHold();
                return true;
            }
            return false;
        }

        private boolean isNudged() {
            if (getChance()) {
                setNudge();
                return true;
            } 
            return false;
        }

        /**
         * Reads the three symbols on the win line. Three alike always count as a win at
         * bigWin[symbol], even when that entry is 0. Two alike on reels 0 and 1 win only when
         * smallWin is positive: {3,3,5} pays smallWin[3].
         */
        private boolean isWon() {
            int winLine[] = reelController.getWinLine();
            if (winLine[0] == winLine[1] && winLine[0] == winLine[2]) {
                wonCredits = bigWin[winLine[0]];
                return true;
            }
            if (winLine[0] == winLine[1]){
                wonCredits = smallWin[winLine[0]];
                if (wonCredits > 0) return true;
            }
            wonCredits = 0;
            return false;
        }

        /**
         * Unlights every win light and lights the one whose score equals wonCredits, playing
         * "lose" for 0, "jackpot" for 50 and "win" otherwise. A payout equal to no score still
         * gets added, but lights nothing and stays silent.
         */
        public void setWin() {
            for (int i=0; i<winScores.length; i++) {
                winLights[i].setLit(false);
                if (winScores[i] == wonCredits) {
                    //set credits and light
                    winLights[i].setLit(true);
                    //play win sound
                    if (i==0) {
                        gameData.getAudio("lose").play();
                    } else if (i == winScores.length-1) {
                        gameData.getAudio("jackpot").play();
                    } else {
                        gameData.getAudio("win").play();
                    }
                }
            }
            credits += wonCredits;
            wonCredits = 0;

            repaint();
        }

        /**
         * Gamble and collect presses go to the active Gamble; any other source, in this class the
         * start button, starts a spin.
         */
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();

            if (source == collectButton) {
                doCollect();
            } else if (source == gambleButton) {
                doGamble();
            } else {
                //clear nudges
                clearNudges();
                //start spin
                if (credits > 0) {
                    // With no credits nothing below runs and start stays enabled.
                    credits -= 1; //subtract cost of game
                    
                    //clear all winlines
                    for (int i = 0; i < winLights.length; i++) {
                        winLights[i].setLit(false);
                    }

                    repaint();
                    //spin
                    reelController.spin();
                    //disable buttons
                    for (int i=0;i<holdButtons.length; i++) {
                        // The hold buttons are disabled but not deselected, so reels the player
                        // held stay held during this spin; spinOccurred releases them afterwards.
                        holdButtons[i].setEnabled(false);
                    }
                    gambleButton.setEnabled(false);
                    gambleButton.setLit(false);
                    collectButton.setEnabled(false);
                    collectButton.setLit(false);
                    startButton.setEnabled(false);
                    startButton.setLit(false);

                    gameStatus = SPINNING;
                }
            }
        }

        /**
         * gambleFlasher is null outside a gamble, so collect and gamble presses are then ignored.
         */
        private void doCollect() {
            if (gambleFlasher != null) {
                gambleFlasher.collect();
            }
        }

        private void doGamble() {
            if (gambleFlasher != null) {
                gambleFlasher.gamble();
            }
        }

        /**
         * Handles the outcome a Gamble reports. For a nudge gamble, value is the number of nudges
         * won and 0 returns to READY. For a cash gamble, value indexes winScores, so a result of 3
         * pays 5.
         */
        private void endGamble(int value) {
            if (gameStatus == GAMBLE) {
                //if collect -> 0 : else magnitude is nudgeCount
                if (value > 0) {
                    //enable nudge buttons, make new flasher
                    gameStatus = NUDGE;
                    nudgeCount = value;
                    for (int i=0; i<nudgeButtons.length; i++){
                        nudgeButtons[i].setEnabled(true);
                    }
                    //begin new flasher
                    flasher = new LightFlasher(nudgeButtons,nudgeLights,nudgeCount,
                        Slots.this,gameData.getAudio("nudge_loop"));
                    flasher.start();
                } else {
                    gameStatus = READY;
                }
            } else if (gameStatus == CASH_GAMBLE){
                wonCredits = winScores[value];
                setWin();
                gameStatus = READY;
            }

            // Runs for every outcome, including NUDGE, so start stays usable while nudges are
            // offered; pressing it calls clearNudges and gives up the rest.
            setReady();
            //remove gambleFlasher
            gambleFlasher.removeGameListener(this);
            // Dropping the reference returns doCollect and doGamble to no-ops.
            gambleFlasher = null;
        }

        //implement GameEvent behavior
        public void gameOccurrence(GameEvent e) {
            // Events from the active Gamble end the gamble; the reel controller's events mean
            // either that a spin has finished or that a nudge has finished.
            if (e.getSource() == gambleFlasher) {
                endGamble(e.getID());
            } else {
                if (gameStatus == SPINNING) {
                    spinOccurred();
                } else {
                    nudgeOccurred();
                }
            }
        }

        /**
         * Settles a finished spin. isHeld runs before isWon, so the hold roll happens on every
         * spin. A win with no hold may be offered as a cash gamble, and a loss with no hold may
         * bring nudges. Anything still READY is paid at once: a loss lights slot 0 and plays
         * "lose".
         */
        private void spinOccurred() {
            //if hold -> dont nudge
            clearHolds();
            gambled = false;

            //resume
            gameStatus = READY;

            boolean hold = isHeld();
            boolean won = isWon();

            //game statement - determine if gamble, nudge or jackpot occurs
            if (won && !hold && isGamble() && wonCredits < winScores[winScores.length-1]) {
                setCashGamble();
            } else if (!won && !hold) {
                isNudged();
            }

            // Only READY is paid here; CASH_GAMBLE, NUDGE and GAMBLE defer payment to endGamble or
            // nudgeOccurred.
            if (gameStatus == READY) {
                setWin(); //nullifies wonCredits
                setReady();
            }
        }

        /**
         * Each nudge spends one from nudgeCount. A win either opens a cash gamble, only if none
         * was offered this round and it is below the jackpot, or pays at once. A miss on the last
         * nudge pays zero, and otherwise the flasher shows how many remain.
         */
        private void nudgeOccurred() {
            //check for win
            nudgeCount--;
            if (isWon()) {
                //Found win -> gamble, end nudge, win
                if (!gambled && isGamble() && wonCredits < winScores[winScores.length-1]) {
                    clearNudges();
                    setCashGamble();
                } else {
                    clearNudges();
                    setWin();
                    gameStatus = READY;
                    setReady();
                }
            } else {
                //No Win -> if no nudges end nudge, ready
                if (nudgeCount < 1) {
                    // setWin here pays nothing, because the failed isWon left wonCredits at 0, and
                    // so it plays "lose".
                    clearNudges();
                    setWin();
                    gameStatus = READY;
                    setReady();
                } else {
                    //nudges remain
                    flasher.setIndex(nudgeCount);
                }
            }
        }

        private void setCashGamble() {
            //create new gamble
            int index=0;
            // Finds wonCredits among the nonzero scores; a payout not in the table leaves index at
            // 0.
            for (int i=1; i<winScores.length;i++) {
                if (wonCredits == winScores[i]) {
                    index = i;
                    break;
                }
            }

            //create gamble & connect to collect and gamble buttons
            gambleButton.setEnabled(true);
            collectButton.setEnabled(true);
            // The Gamble runs on the win lights starting at the current payout, and its result
            // comes back through gameOccurrence to endGamble.
            gambleFlasher = new Gamble(new GameButton[]{gambleButton, collectButton},winLights,
                index, Slots.this, gameData.getAudio("gamble_loop"));
            gambleFlasher.addGameListener(this);
            gameStatus = CASH_GAMBLE;
            gambleFlasher.start();
            gambled = true;
        }

        /**
         * flasher can be the hold flasher as well as the nudge flasher, so a start press also
         * stops the hold lights.
         */
        private void clearNudges() {
            nudgeCount = 0;
            if (flasher != null) {
                flasher.stopFlash();
                flasher = null;
            }
            for (int i=0; i<nudgeButtons.length; i++){
                nudgeButtons[i].setEnabled(false);
            }
        }

        private void clearHolds() {
            for (int i=0; i<holdButtons.length; i++) {
                holdButtons[i].select(false);
                holdButtons[i].setEnabled(false);
                reelController.setHeld(i,false);
            }
        }

        /**
         * Offers 2 to 9 nudges. If isGamble comes out false, they go straight to the nudge
         * buttons; otherwise the count is put up as a gamble on the gamble and collect buttons.
         */
        public void setNudge() {
            // Math.random() is below 1, so the largest value is (int)(2 + 7.99…) = 9.
            nudgeCount = (int)(2 + Math.random()*(8));

            //Top nudge count or no gamble -> Nudge Status and turn on nudge buttons
            //Otherwise -> Gamble Status and turn on GambleButtons
            if (nudgeCount >= nudgeLights.length-1 || !isGamble()) {
                //enable nudge buttons
                for (int i=0; i<nudgeButtons.length; i++){
                    nudgeButtons[i].setEnabled(true);
                }
                flasher = new LightFlasher(nudgeButtons, nudgeLights, nudgeCount,
                    Slots.this,gameData.getAudio("nudge_loop"));
                flasher.start();
                gameStatus = NUDGE;
            } else {
                //create new gamble
                //create gamble & connect to collect and gamble buttons
                gambleButton.setEnabled(true);
                collectButton.setEnabled(true);
                gambleFlasher = new Gamble(new GameButton[]{gambleButton, collectButton},nudgeLights,
                    nudgeCount, Slots.this,gameData.getAudio("gamble_loop"));
                gambleFlasher.addGameListener(this);
                gambleFlasher.start();
                gameStatus = GAMBLE;
                gambled = true;
            }
        }

        private void setHold() {
            for (int i=0; i<holdButtons.length; i++) {
                holdButtons[i].setEnabled(true);
                holdButtons[i].select(false);
                reelController.setHeld(i,false);
            }

            // Flashes the hold buttons until clearNudges stops it at the next start press.
            flasher = new LightFlasher(holdButtons);
            flasher.start();
        }

        /**
         * Return to the idle state: only start is usable.
         */
        public void setReady() {
            startButton.setEnabled(true);
            startButton.setLit(true);
            
            gambleButton.setEnabled(false);
            gambleButton.setLit(false);
            collectButton.setEnabled(false);
            collectButton.setLit(false);
        }
    }

    /** 
     * Forwards nudge button presses with the reel index and direction
     */
    private class NudgeAdapter implements ActionListener {

        private int nudgeID;
        private int nudgeDirection;

        NudgeAdapter(int nudgeID, int nudgeDirection) {
            this.nudgeID = nudgeID;
            this.nudgeDirection = nudgeDirection;
        }

        /**
         * Nudge direction is fixed per button when init creates it.
         */
        public void actionPerformed(ActionEvent e) {
            reelController.nudge(nudgeID,nudgeDirection);
        }
    }

    /**
     * Forwards hold button presses with the reel index
     */
    private class HoldAdapter implements ActionListener {

        private int holdID;

        HoldAdapter(int holdID) {
            this.holdID = holdID;
        }

        /**
         * Each hold button reports its state in the event ID, and the reel's held flag follows it.
         */
        public void actionPerformed(ActionEvent e) {
            //an event ID of 1 holds the reel
            boolean hold = e.getID()==1;
            reelController.setHeld(holdID,hold);
        }
    }
}
