/*
 * Maps RadioDbModel objects to and from the SQLite table `RadioDbModel` for DBFlow, with trackId
 * as the only key. RadioDbModel uses the static Property fields to build its per-user queries,
 * filtered on userId and ordered by addTime. The bindTo methods fill the placeholders of the
 * matching insert, update and delete SQL strings, in column order. loadFromCursor reads a row back
 * into a model. exists and getPrimaryConditionClause filter on trackId alone, so RadioDbModel's
 * choice between update and insert ignores userId. The column order in ALL_COLUMN_PROPERTIES, the
 * SQL strings and the bind methods must change together.
 */
package com.talsaza.yudoandroidapp.data.db.table;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class RadioDbModel_Table extends ModelAdapter<RadioDbModel> {

  
  /**
   * Column handles for typed conditions and ordering, such as userId.eq(...) and orderBy(addTime,
   * ...) in RadioDbModel; the string argument is the column name used in getCreationQuery.
   */
  public static final Property<Long> trackId = new Property<Long>(RadioDbModel.class, "trackId");

  public static final Property<String> trackTitle = new Property<String>(RadioDbModel.class, "trackTitle");

  public static final Property<String> trackIntro = new Property<String>(RadioDbModel.class, "trackIntro");

  public static final Property<String> coverUrlMiddle = new Property<String>(RadioDbModel.class, "coverUrlMiddle");

  public static final Property<String> announcerName = new Property<String>(RadioDbModel.class, "announcerName");

  public static final Property<Integer> duration = new Property<Integer>(RadioDbModel.class, "duration");

  public static final Property<Long> belowAlbumId = new Property<Long>(RadioDbModel.class, "belowAlbumId");

  public static final Property<Long> addTime = new Property<Long>(RadioDbModel.class, "addTime");

  public static final Property<String> userId = new Property<String>(RadioDbModel.class, "userId");

  /**
   * Keeps the same nine-column order as the INSERT and CREATE statements; getAllColumnProperties
   * returns this one shared array each time.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{trackId,trackTitle,trackIntro,coverUrlMiddle,announcerName,duration,belowAlbumId,addTime,userId};

  public RadioDbModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RadioDbModel> getModelClass() {
    return RadioDbModel.class;
  }

  @Override
  public final String getTableName() {
    return "`RadioDbModel`";
  }

  @Override
  public final RadioDbModel newInstance() {
    return new RadioDbModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Adds backticks unless the name already has them, so "duration" and "`duration`" both return
    // the duration property; an unknown name throws IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`trackId`": {
        return trackId;
      }
      case "`trackTitle`": {
        return trackTitle;
      }
      case "`trackIntro`": {
        return trackIntro;
      }
      case "`coverUrlMiddle`": {
        return coverUrlMiddle;
      }
      case "`announcerName`": {
        return announcerName;
      }
      case "`duration`": {
        return duration;
      }
      case "`belowAlbumId`": {
        return belowAlbumId;
      }
      case "`addTime`": {
        return addTime;
      }
      case "`userId`": {
        return userId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, RadioDbModel model) {
    // The primitive trackId, duration, belowAlbumId and addTime are always written, and null
    // strings go in as SQL NULL; keys carry the same backtick quoting as the SQL.
    values.put("`trackId`", model.trackId);
    values.put("`trackTitle`", model.trackTitle != null ? model.trackTitle : null);
    values.put("`trackIntro`", model.trackIntro != null ? model.trackIntro : null);
    values.put("`coverUrlMiddle`", model.coverUrlMiddle != null ? model.coverUrlMiddle : null);
    values.put("`announcerName`", model.announcerName != null ? model.announcerName : null);
    values.put("`duration`", model.duration);
    values.put("`belowAlbumId`", model.belowAlbumId);
    values.put("`addTime`", model.addTime);
    values.put("`userId`", model.userId != null ? model.userId : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RadioDbModel model,
      int start) {
    // Placeholders start+1 to start+9 follow the column list of getCompiledStatementQuery; with
    // start 0, trackId fills the first ? and userId the ninth.
    statement.bindLong(start + 1,model.trackId);
    statement.bindStringOrNull(start + 2, model.trackTitle);
    statement.bindStringOrNull(start + 3, model.trackIntro);
    statement.bindStringOrNull(start + 4, model.coverUrlMiddle);
    statement.bindStringOrNull(start + 5, model.announcerName);
    // The int duration is widened to long for binding; the column is INTEGER, and loadFromCursor
    // reads it back with getIntOrDefault.
    statement.bindLong(start + 6,model.duration);
    statement.bindLong(start + 7,model.belowAlbumId);
    statement.bindLong(start + 8,model.addTime);
    statement.bindStringOrNull(start + 9, model.userId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, RadioDbModel model) {
    statement.bindLong(1,model.trackId);
    statement.bindStringOrNull(2, model.trackTitle);
    statement.bindStringOrNull(3, model.trackIntro);
    statement.bindStringOrNull(4, model.coverUrlMiddle);
    statement.bindStringOrNull(5, model.announcerName);
    statement.bindLong(6,model.duration);
    statement.bindLong(7,model.belowAlbumId);
    statement.bindLong(8,model.addTime);
    statement.bindStringOrNull(9, model.userId);
    // The tenth placeholder is the WHERE trackId=? of getUpdateStatementQuery; it takes the same
    // trackId bound first, so an update rewrites the row for that track, whichever user it
    // belonged to.
    statement.bindLong(10,model.trackId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, RadioDbModel model) {
    // Fills the only placeholder, the WHERE trackId=? of getDeleteStatementQuery.
    statement.bindLong(1,model.trackId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RadioDbModel`(`trackId`,`trackTitle`,`trackIntro`,`coverUrlMiddle`,`announcerName`,`duration`,`belowAlbumId`,`addTime`,`userId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `RadioDbModel` SET `trackId`=?,`trackTitle`=?,`trackIntro`=?,`coverUrlMiddle`=?,`announcerName`=?,`duration`=?,`belowAlbumId`=?,`addTime`=?,`userId`=? WHERE `trackId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RadioDbModel` WHERE `trackId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Only trackId is in the primary key; userId is an ordinary column, so two users cannot each
    // keep their own row for the same track.
    return "CREATE TABLE IF NOT EXISTS `RadioDbModel`(`trackId` INTEGER, `trackTitle` TEXT, `trackIntro` TEXT, `coverUrlMiddle` TEXT, `announcerName` TEXT, `duration` INTEGER, `belowAlbumId` INTEGER, `addTime` INTEGER, `userId` TEXT, PRIMARY KEY(`trackId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RadioDbModel model) {
    // Reads by column name; a NULL or absent column gives the cursor's default (null for strings,
    // zero for numbers) instead of failing.
    model.trackId = cursor.getLongOrDefault("trackId");
    model.trackTitle = cursor.getStringOrDefault("trackTitle");
    model.trackIntro = cursor.getStringOrDefault("trackIntro");
    model.coverUrlMiddle = cursor.getStringOrDefault("coverUrlMiddle");
    model.announcerName = cursor.getStringOrDefault("announcerName");
    model.duration = cursor.getIntOrDefault("duration");
    model.belowAlbumId = cursor.getLongOrDefault("belowAlbumId");
    model.addTime = cursor.getLongOrDefault("addTime");
    model.userId = cursor.getStringOrDefault("userId");
  }

  @Override
  public final boolean exists(RadioDbModel model, DatabaseWrapper wrapper) {
    // Counts rows matching getPrimaryConditionClause, so a stored track counts as present no
    // matter which user saved it.
    return SQLite.selectCountOf()
    .from(RadioDbModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);}

  @Override
  public final OperatorGroup getPrimaryConditionClause(RadioDbModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A single equality on trackId, which exists uses as its only filter.
    clause.and(trackId.eq(model.trackId));
    return clause;
  }
}
