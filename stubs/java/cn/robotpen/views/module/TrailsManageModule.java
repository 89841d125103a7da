/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.views.module): keeps one note of a board
 * (its blocks, strokes and pictures) in the note database of the DaoSession the app hands it.
 * Without a session the note lives in an in-memory database. Pen colour and width of new strokes
 * come from the board's host (the Context, when it is a WhiteBoardInterface).
 *
 * Trail types: 0 stroke, 1 picture; the other types are the board commands that exeCommand and
 * putBgColor return (2 show block, 10 clean screen, 11 clean pictures, 13 clean strokes,
 * 20 background colour). */
package cn.robotpen.views.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import cn.robotpen.model.DevicePoint;
import cn.robotpen.model.db.BlockEntityDao;
import cn.robotpen.model.db.DaoMaster;
import cn.robotpen.model.db.DaoSession;
import cn.robotpen.model.db.NoteEntityDao;
import cn.robotpen.model.db.TrailsEntityDao;
import cn.robotpen.model.entity.note.BlockEntity;
import cn.robotpen.model.entity.note.NoteEntity;
import cn.robotpen.model.entity.note.PhotoEntity;
import cn.robotpen.model.entity.note.PointEntity;
import cn.robotpen.model.entity.note.TrailsEntity;
import cn.robotpen.model.symbol.DeviceType;
import cn.robotpen.views.widget.WhiteBoardView;

public class TrailsManageModule {
    public static final int TYPE_TRAIL = TrailsEntityDao.TYPE_TRAIL;
    public static final int TYPE_PHOTO = TrailsEntityDao.TYPE_PHOTO;
    public static final int CMD_SHOW_BLOCK = 2;
    public static final int CMD_CLEAN_SCREEN = 10;
    public static final int CMD_CLEAN_PHOTO = 11;
    public static final int CMD_CLEAN_TRAIL = 13;
    public static final int CMD_BG_COLOR = 20;

    private final Context mContext;
    private final NoteEntityDao mNoteDao;
    private final BlockEntityDao mBlockDao;
    private final TrailsEntityDao mTrailsDao;

    private String mTitle;
    private boolean mIsHorizontal;
    private DeviceType mDeviceType;
    private long mUserId;

    private String mNoteKey;
    private NoteEntity mNoteEntity;
    /** 笔记的板块，按顺序 */
    private final List<BlockEntity> mBlocks = new ArrayList<>();
    /** 正在书写的轨迹 */
    private TrailsEntity mCurrTrails;

    private boolean mAsyncSave;
    private ExecutorService mSaveExecutor;

    public TrailsManageModule(Context context, DaoSession daoSession) {
        mContext = context;
        DaoSession session = daoSession != null ? daoSession
                : new DaoMaster(SQLiteDatabase.create(null)).newSession();
        mNoteDao = session.getNoteEntityDao();
        mBlockDao = session.getBlockEntityDao();
        mTrailsDao = session.getTrailsEntityDao();
    }

    /*------------------------- 设置 -------------------------*/

    public TrailsManageModule setTitle(String title) {
        mTitle = title;
        return this;
    }

    public TrailsManageModule setIsHorizontal(boolean isHorizontal) {
        mIsHorizontal = isHorizontal;
        return this;
    }

    public TrailsManageModule setDeviceType(DeviceType deviceType) {
        mDeviceType = deviceType;
        return this;
    }

    public TrailsManageModule setUserId(long userId) {
        mUserId = userId;
        return this;
    }

    /**
     * Opens the note of that key, creating it with the title, device, direction and user set
     * before when it does not exist yet.
     */
    public TrailsManageModule setup(final String noteKey) {
        mCurrTrails = null;
        mNoteKey = noteKey;
        mNoteEntity = read(new Callable<NoteEntity>() {
            @Override
            public NoteEntity call() {
                return mNoteDao.load(noteKey);
            }
        });
        if (mNoteEntity == null) {
            long now = System.currentTimeMillis();
            mNoteEntity = new NoteEntity();
            mNoteEntity.setNoteKey(noteKey);
            mNoteEntity.setTitle(mTitle);
            mNoteEntity.setDeviceType(deviceTypeValue());
            mNoteEntity.setIsHorizontal(mIsHorizontal);
            mNoteEntity.setUserId(mUserId);
            mNoteEntity.setBgColor(Color.WHITE);
            mNoteEntity.setCreatedTime(now);
            mNoteEntity.setUpdateTime(now);
            saveNote();
        }
        List<BlockEntity> blocks = read(new Callable<List<BlockEntity>>() {
            @Override
            public List<BlockEntity> call() {
                return mBlockDao.queryByNote(noteKey);
            }
        });
        mBlocks.clear();
        if (blocks != null) {
            mBlocks.addAll(blocks);
        }
        return this;
    }

    /**
     * Makes sure the note has the given blocks (added at the end, in that order) and at least
     * one block.
     */
    public TrailsManageModule initBlock(String[] blockArray) {
        if (mNoteKey == null) {
            return this;
        }
        if (blockArray != null) {
            for (String key : blockArray) {
                if (!TextUtils.isEmpty(key) && findBlock(key) < 0) {
                    addBlock(mBlocks.size(), key, 0);
                }
            }
        }
        if (mBlocks.isEmpty()) {
            addBlock(0, newBlockKey(), 0);
        }
        return this;
    }

    /**
     * @param async true: writes go to a background thread, in order; reads wait for them
     */
    public TrailsManageModule asyncSave(boolean async) {
        mAsyncSave = async;
        if (async && mSaveExecutor == null) {
            mSaveExecutor = Executors.newSingleThreadExecutor();
        }
        return this;
    }

    /**
     * Finishes pending writes and closes the note.
     */
    public void dispose() {
        if (mSaveExecutor != null) {
            mSaveExecutor.shutdown();
            try {
                mSaveExecutor.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mSaveExecutor = null;
        }
        mAsyncSave = false;
        mCurrTrails = null;
        mBlocks.clear();
        mNoteEntity = null;
        mNoteKey = null;
    }

    /*------------------------- 笔记 -------------------------*/

    public String getNoteKey() {
        return mNoteKey;
    }

    public NoteEntity getNoteEntity() {
        return mNoteEntity;
    }

    /**
     * @return true when the note was written with the device set now
     */
    public boolean checkNoteDeviceType() {
        return mNoteEntity == null || mNoteEntity.getDeviceType() == deviceTypeValue();
    }

    /**
     * @return true when the note was written in the direction set now
     */
    public boolean checkNoteDirection() {
        return mNoteEntity == null || mNoteEntity.getIsHorizontal() == mIsHorizontal;
    }

    public void updateNoteIsHorizontal(boolean isHorizontal) {
        mIsHorizontal = isHorizontal;
        if (mNoteEntity != null) {
            mNoteEntity.setIsHorizontal(isHorizontal);
            saveNote();
        }
    }

    /*------------------------- 板块 -------------------------*/

    public List<String> getBlockList() {
        List<String> result = new ArrayList<>();
        for (BlockEntity block : mBlocks) {
            result.add(block.getBlockKey());
        }
        return result;
    }

    public int getBlockCount() {
        return mBlocks.size();
    }

    /**
     * @return the block's place in the note, -1 when it is not in it
     */
    public int getBlockIndex(String blockKey) {
        return findBlock(blockKey);
    }

    public String getBlockForIndex(int index) {
        return index >= 0 && index < mBlocks.size() ? mBlocks.get(index).getBlockKey() : null;
    }

    public String getStartBlock() {
        return mBlocks.isEmpty() ? null : mBlocks.get(0).getBlockKey();
    }

    public String getEndBlock() {
        return mBlocks.isEmpty() ? null : mBlocks.get(mBlocks.size() - 1).getBlockKey();
    }

    /**
     * @return the block written or shown last, else the note's last block
     */
    public String getLastBlock() {
        if (mNoteEntity != null && findBlock(mNoteEntity.getLastBlock()) >= 0) {
            return mNoteEntity.getLastBlock();
        }
        return getEndBlock();
    }

    public String getNextBlock(String blockKey) {
        int index = findBlock(blockKey);
        return index >= 0 ? getBlockForIndex(index + 1) : null;
    }

    public String getFrontBlock(String blockKey) {
        int index = findBlock(blockKey);
        return index > 0 ? getBlockForIndex(index - 1) : null;
    }

    /**
     * Adds a new block after blockKey (at the end when blockKey is not in the note).
     *
     * @param page the paper page the new block stands for, 0 for none
     * @return the new block's key
     */
    public String appendBlock(String blockKey, long page) {
        if (mNoteKey == null) {
            return null;
        }
        int index = findBlock(blockKey);
        String key = newBlockKey();
        addBlock(index >= 0 ? index + 1 : mBlocks.size(), key, (int) page);
        return key;
    }

    /**
     * Adds a new block before blockKey (at the start when blockKey is not in the note).
     *
     * @return the new block's key
     */
    public String insertBlock(String blockKey) {
        if (mNoteKey == null) {
            return null;
        }
        int index = findBlock(blockKey);
        String key = newBlockKey();
        addBlock(Math.max(index, 0), key, 0);
        return key;
    }

    /**
     * Deletes the block with its strokes and pictures.
     */
    public void delBlock(final String blockKey) {
        int index = findBlock(blockKey);
        if (index < 0) {
            return;
        }
        mBlocks.remove(index);
        final String noteKey = mNoteKey;
        write(new Runnable() {
            @Override
            public void run() {
                mBlockDao.delete(noteKey, blockKey);
                mTrailsDao.deleteByBlock(noteKey, blockKey, -1);
            }
        });
        renumberBlocks(index);
        if (mNoteEntity != null && blockKey.equals(mNoteEntity.getLastBlock())) {
            mNoteEntity.setLastBlock(null);
            saveNote();
        }
    }

    public BlockEntity getblockByblockKey(String blockKey) {
        int index = findBlock(blockKey);
        return index >= 0 ? mBlocks.get(index) : null;
    }

    /**
     * @return the paper page stored for the block, 0 for none or an unknown block
     */
    public int getPageFromDB(final String blockKey) {
        if (mNoteKey == null || blockKey == null) {
            return 0;
        }
        final String noteKey = mNoteKey;
        BlockEntity block = read(new Callable<BlockEntity>() {
            @Override
            public BlockEntity call() {
                return mBlockDao.load(noteKey, blockKey);
            }
        });
        return block != null ? block.getPage() : 0;
    }

    /**
     * @return paper page to block key, for the blocks that stand for a page
     */
    public HashMap<Integer, String> getBlockAndPageHm() {
        HashMap<Integer, String> result = new HashMap<>();
        for (BlockEntity block : mBlocks) {
            if (block.getPage() > 0) {
                result.put(block.getPage(), block.getBlockKey());
            }
        }
        return result;
    }

    /**
     * @return the block's key with its paper page; empty for an unknown block
     */
    public HashMap<String, Integer> getPagerKeyBlockKeyValue(String blockKey) {
        HashMap<String, Integer> result = new HashMap<>();
        int index = findBlock(blockKey);
        if (index >= 0) {
            result.put(blockKey, mBlocks.get(index).getPage());
        }
        return result;
    }

    /**
     * Stores the paper page of the given block.
     */
    public void updateBlockPage(BlockEntity blockEntity) {
        if (blockEntity == null) {
            return;
        }
        int index = findBlock(blockEntity.getBlockKey());
        if (index < 0) {
            return;
        }
        BlockEntity block = mBlocks.get(index);
        block.setPage(blockEntity.getPage());
        saveBlock(block);
    }

    /**
     * Stores the background picture (a file name in the note's folder) of the block.
     */
    public void putBgPhoto(String blockKey, String photoName) {
        int index = findBlock(blockKey);
        if (index >= 0) {
            BlockEntity block = mBlocks.get(index);
            block.setBgPhoto(photoName);
            saveBlock(block);
        }
    }

    /*------------------------- 轨迹 -------------------------*/

    /**
     * Adds a point to the stroke being written in the block; a stroke in another block is
     * finished first.
     */
    public void putTrail(DevicePoint point, String blockKey, int trailType, float rotate, float scale, int alpha) {
        if (point == null || mNoteKey == null) {
            return;
        }
        if (mCurrTrails != null && !TextUtils.equals(mCurrTrails.getBlock(), blockKey)) {
            endTrails();
        }
        if (mCurrTrails == null) {
            mCurrTrails = new TrailsEntity();
            mCurrTrails.setNoteKey(mNoteKey);
            mCurrTrails.setBlock(blockKey);
            mCurrTrails.setTrailType(trailType);
            mCurrTrails.setRotate(rotate);
            mCurrTrails.setScale(scale);
            mCurrTrails.setAlpha(alpha);
            WhiteBoardView.WhiteBoardInterface host = mContext instanceof WhiteBoardView.WhiteBoardInterface
                    ? (WhiteBoardView.WhiteBoardInterface) mContext : null;
            float rubber = host != null ? host.getIsRubber() : 0;
            if (rubber > 0) {
                // 橡皮擦的轨迹用透明色保存
                mCurrTrails.setColor(Color.TRANSPARENT);
                mCurrTrails.setWidth(rubber);
            } else {
                mCurrTrails.setColor(host != null ? host.getPenColor() : Color.BLACK);
                mCurrTrails.setWidth(host != null ? host.getPenWeight() : 1f);
            }
        }
        mCurrTrails.getTrails().add(new PointEntity(point.getOriginalX(), point.getOriginalY(), point.getPressure()));
    }

    /**
     * Finishes and stores the stroke being written.
     *
     * @return the stroke, null when none was being written
     */
    public TrailsEntity endTrails() {
        TrailsEntity trails = mCurrTrails;
        mCurrTrails = null;
        if (trails == null || trails.getTrails().isEmpty()) {
            return null;
        }
        putTrails(trails);
        return trails;
    }

    /**
     * Stores a finished stroke or picture record in the note.
     */
    public void putTrails(final TrailsEntity entity) {
        if (entity == null || mNoteKey == null) {
            return;
        }
        entity.setNoteKey(mNoteKey);
        if (entity.getCreatedTime() == 0) {
            entity.setCreatedTime(System.currentTimeMillis());
        }
        write(new Runnable() {
            @Override
            public void run() {
                mTrailsDao.insert(entity);
            }
        });
        markLastBlock(entity.getBlock());
    }

    /**
     * @return the block's strokes and pictures, oldest first
     */
    public List<TrailsEntity> getTrails(final String blockKey) {
        if (mNoteKey == null || blockKey == null) {
            return new ArrayList<>();
        }
        final String noteKey = mNoteKey;
        List<TrailsEntity> result = read(new Callable<List<TrailsEntity>>() {
            @Override
            public List<TrailsEntity> call() {
                return mTrailsDao.queryByBlock(noteKey, blockKey);
            }
        });
        return result != null ? result : new ArrayList<TrailsEntity>();
    }

    /**
     * Deletes the block's newest stroke.
     *
     * @return when that stroke was written, 0 when the block had none
     */
    public long delOneBlcokTrail(final String blockKey) {
        if (mNoteKey == null || blockKey == null) {
            return 0;
        }
        final String noteKey = mNoteKey;
        TrailsEntity last = read(new Callable<TrailsEntity>() {
            @Override
            public TrailsEntity call() {
                return mTrailsDao.loadLastTrail(noteKey, blockKey);
            }
        });
        if (last == null) {
            return 0;
        }
        final long id = last.getId();
        write(new Runnable() {
            @Override
            public void run() {
                mTrailsDao.deleteById(id);
            }
        });
        return last.getCreatedTime();
    }

    /**
     * Stores where a picture sits in the block: its record is updated, or added when the block
     * has no picture of that name.
     *
     * @return the picture record
     */
    public TrailsEntity putPhoto(final String blockKey, float x, float y, float width, float height, int rotate,
                                 final String photoName) {
        if (mNoteKey == null) {
            return null;
        }
        final String noteKey = mNoteKey;
        TrailsEntity record = read(new Callable<TrailsEntity>() {
            @Override
            public TrailsEntity call() {
                return mTrailsDao.loadPhoto(noteKey, blockKey, photoName);
            }
        });
        if (record == null) {
            record = new TrailsEntity();
            record.setNoteKey(noteKey);
            record.setBlock(blockKey);
            record.setTrailType(TYPE_PHOTO);
            record.setExtInfo(photoName);
            record.setCreatedTime(System.currentTimeMillis());
        }
        List<PointEntity> points = new ArrayList<>();
        points.add(new PhotoEntity(x, y, width, height, rotate));
        record.setTrails(points);
        final TrailsEntity saved = record;
        write(new Runnable() {
            @Override
            public void run() {
                mTrailsDao.update(saved);
            }
        });
        markLastBlock(blockKey);
        return record;
    }

    /**
     * Deletes the block's picture record of that name.
     */
    public void delPhotoTrails(final String blockKey, final String photoName) {
        if (mNoteKey == null || photoName == null) {
            return;
        }
        final String noteKey = mNoteKey;
        write(new Runnable() {
            @Override
            public void run() {
                TrailsEntity record = mTrailsDao.loadPhoto(noteKey, blockKey, photoName);
                if (record != null && record.getId() != null) {
                    mTrailsDao.deleteById(record.getId());
                }
            }
        });
    }

    /**
     * Stores the note's background colour.
     *
     * @return the background command record
     */
    public TrailsEntity putBgColor(int color) {
        if (mNoteEntity != null) {
            mNoteEntity.setBgColor(color);
            saveNote();
        }
        TrailsEntity command = command(null, CMD_BG_COLOR);
        command.setColor(color);
        return command;
    }

    /**
     * Runs a board command on the block: {@link #CMD_SHOW_BLOCK} makes it the last shown block,
     * {@link #CMD_CLEAN_SCREEN}, {@link #CMD_CLEAN_PHOTO} and {@link #CMD_CLEAN_TRAIL} delete its
     * records of every kind, its pictures or its strokes.
     *
     * @return the command record
     */
    public TrailsEntity exeCommand(final String blockKey, int commandType) {
        final int deleteType;
        switch (commandType) {
            case CMD_SHOW_BLOCK:
                markLastBlock(blockKey);
                deleteType = Integer.MIN_VALUE;
                break;
            case CMD_CLEAN_SCREEN:
                deleteType = -1;
                break;
            case CMD_CLEAN_PHOTO:
                deleteType = TYPE_PHOTO;
                break;
            case CMD_CLEAN_TRAIL:
                deleteType = TYPE_TRAIL;
                break;
            default:
                deleteType = Integer.MIN_VALUE;
                break;
        }
        if (deleteType != Integer.MIN_VALUE && mNoteKey != null && blockKey != null) {
            if (mCurrTrails != null && blockKey.equals(mCurrTrails.getBlock()) && deleteType != TYPE_PHOTO) {
                mCurrTrails = null;
            }
            final String noteKey = mNoteKey;
            write(new Runnable() {
                @Override
                public void run() {
                    mTrailsDao.deleteByBlock(noteKey, blockKey, deleteType);
                }
            });
        }
        return command(blockKey, commandType);
    }

    /*------------------------- 内部 -------------------------*/

    private TrailsEntity command(String blockKey, int commandType) {
        TrailsEntity command = new TrailsEntity();
        command.setNoteKey(mNoteKey);
        command.setBlock(blockKey);
        command.setTrailType(commandType);
        command.setCreatedTime(System.currentTimeMillis());
        return command;
    }

    private int deviceTypeValue() {
        return (mDeviceType != null ? mDeviceType : DeviceType.TOUCH).getValue();
    }

    private int findBlock(String blockKey) {
        if (blockKey == null) {
            return -1;
        }
        for (int i = 0; i < mBlocks.size(); i++) {
            if (blockKey.equals(mBlocks.get(i).getBlockKey())) {
                return i;
            }
        }
        return -1;
    }

    private String newBlockKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private void addBlock(int index, String key, int page) {
        BlockEntity block = new BlockEntity();
        block.setNoteKey(mNoteKey);
        block.setBlockKey(key);
        block.setPage(page);
        mBlocks.add(index, block);
        renumberBlocks(index);
    }

    /**
     * Gives the blocks from index on their place as sort order and stores them.
     */
    private void renumberBlocks(int from) {
        for (int i = from; i < mBlocks.size(); i++) {
            BlockEntity block = mBlocks.get(i);
            block.setSort(i);
            saveBlock(block);
        }
    }

    private void saveBlock(BlockEntity block) {
        final BlockEntity copy = new BlockEntity();
        copy.setNoteKey(block.getNoteKey());
        copy.setBlockKey(block.getBlockKey());
        copy.setSort(block.getSort());
        copy.setPage(block.getPage());
        copy.setBgPhoto(block.getBgPhoto());
        write(new Runnable() {
            @Override
            public void run() {
                mBlockDao.insertOrReplace(copy);
            }
        });
    }

    private void markLastBlock(String blockKey) {
        if (mNoteEntity != null && blockKey != null && !blockKey.equals(mNoteEntity.getLastBlock())) {
            mNoteEntity.setLastBlock(blockKey);
            saveNote();
        }
    }

    private void saveNote() {
        if (mNoteEntity == null) {
            return;
        }
        mNoteEntity.setUpdateTime(System.currentTimeMillis());
        final NoteEntity copy = new NoteEntity();
        copy.setNoteKey(mNoteEntity.getNoteKey());
        copy.setTitle(mNoteEntity.getTitle());
        copy.setDeviceType(mNoteEntity.getDeviceType());
        copy.setIsHorizontal(mNoteEntity.getIsHorizontal());
        copy.setUserId(mNoteEntity.getUserId());
        copy.setBgColor(mNoteEntity.getBgColor());
        copy.setLastBlock(mNoteEntity.getLastBlock());
        copy.setCreatedTime(mNoteEntity.getCreatedTime());
        copy.setUpdateTime(mNoteEntity.getUpdateTime());
        write(new Runnable() {
            @Override
            public void run() {
                mNoteDao.insertOrReplace(copy);
            }
        });
    }

    private void write(Runnable task) {
        ExecutorService executor = mSaveExecutor;
        if (mAsyncSave && executor != null && !executor.isShutdown()) {
            executor.execute(task);
        } else {
            task.run();
        }
    }

    /**
     * Reads after the pending writes.
     */
    private <T> T read(Callable<T> task) {
        ExecutorService executor = mSaveExecutor;
        try {
            if (mAsyncSave && executor != null && !executor.isShutdown()) {
                return executor.submit(task).get();
            }
            return task.call();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
