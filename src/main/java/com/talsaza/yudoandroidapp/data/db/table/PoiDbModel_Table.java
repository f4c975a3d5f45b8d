/*
 * Converts PoiDbModel objects to and from the PoiDbModel SQLite table for DBFlow, keyed by poiId.
 * The static Property columns serve typed queries. The bind methods fill the placeholders of the
 * fixed INSERT, UPDATE and DELETE strings in the order those strings name columns, and
 * loadFromCursor reads each column back by name. PoiDbModel also has an alias field, but no column
 * here stores it: saving does not write it, and loadFromCursor does not set it.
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

public final class PoiDbModel_Table extends ModelAdapter<PoiDbModel> {
  /**
   * Primary Key for POI data
   */
  public static final Property<String> poiId = new Property<String>(PoiDbModel.class, "poiId");

  /**
   * latitude for this POI
   */
  public static final Property<Double> lati = new Property<Double>(PoiDbModel.class, "lati");

  /**
   * longitude for this POI
   */
  public static final Property<Double> loti = new Property<Double>(PoiDbModel.class, "loti");

  /**
   * name of this POI
   */
  public static final Property<String> title = new Property<String>(PoiDbModel.class, "title");

  /**
   * snippet information
   */
  public static final Property<String> snippet = new Property<String>(PoiDbModel.class, "snippet");

  /**
   * time to add this POI
   */
  public static final Property<Long> addTime = new Property<Long>(PoiDbModel.class, "addTime");

  /**
   * user id to categorize who added this POI
   */
  public static final Property<String> nevUserId = new Property<String>(PoiDbModel.class, "nevUserId");

  /**
   * Order matches the INSERT and CREATE column lists: poiId, lati, loti, title, snippet, addTime,
   * nevUserId.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{poiId, lati, loti, title, snippet, addTime, nevUserId};

  public PoiDbModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PoiDbModel> getModelClass() {
    return PoiDbModel.class;
  }

  @Override
  public final String getTableName() {
    return "`PoiDbModel`";
  }

  @Override
  public final PoiDbModel newInstance() {
    return new PoiDbModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Names without quotes get backticks added, so lati and `lati` both return the lati property,
    // and any other name throws below.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`poiId`":
        return poiId;
      case "`lati`":
        return lati;
      case "`loti`":
        return loti;
      case "`title`":
        return title;
      case "`snippet`":
        return snippet;
      case "`addTime`":
        return addTime;
      case "`nevUserId`":
        return nevUserId;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PoiDbModel model) {
    // lati, loti and addTime are primitives in PoiDbModel, so they are always put, as 0.0 or 0
    // when never set.
    values.put("`poiId`", model.poiId != null ? model.poiId : null);
    values.put("`lati`", model.lati);
    values.put("`loti`", model.loti);
    values.put("`title`", model.title != null ? model.title : null);
    values.put("`snippet`", model.snippet != null ? model.snippet : null);
    values.put("`addTime`", model.addTime);
    values.put("`nevUserId`", model.nevUserId != null ? model.nevUserId : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PoiDbModel model, int start) {
    // With start 0, poiId fills placeholder 1 and nevUserId fills placeholder 7; the two
    // coordinates are bound as doubles to match their REAL columns.
    statement.bindStringOrNull(1 + start, model.poiId);
    statement.bindDouble(2 + start, model.lati);
    statement.bindDouble(3 + start, model.loti);
    statement.bindStringOrNull(4 + start, model.title);
    statement.bindStringOrNull(5 + start, model.snippet);
    statement.bindLong(6 + start, model.addTime);
    statement.bindStringOrNull(7 + start, model.nevUserId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PoiDbModel model) {
    // SET placeholders 1 to 7 follow the column order of getUpdateStatementQuery.
    statement.bindStringOrNull(1, model.poiId);
    statement.bindDouble(2, model.lati);
    statement.bindDouble(3, model.loti);
    statement.bindStringOrNull(4, model.title);
    statement.bindStringOrNull(5, model.snippet);
    statement.bindLong(6, model.addTime);
    statement.bindStringOrNull(7, model.nevUserId);
    // Placeholder 8 is the WHERE key; it and placeholder 1 both come from poiId, so the update
    // rewrites the key with its own value.
    statement.bindStringOrNull(8, model.poiId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PoiDbModel model) {
    // One placeholder, the key, as in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.poiId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PoiDbModel`(`poiId`,`lati`,`loti`,`title`,`snippet`,`addTime`,`nevUserId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PoiDbModel` SET `poiId`=?,`lati`=?,`loti`=?,`title`=?,`snippet`=?,`addTime`=?,`nevUserId`=? WHERE `poiId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PoiDbModel` WHERE `poiId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // lati and loti are REAL and addTime is INTEGER; poiId is the primary key, so each poiId names
    // at most one row.
    return "CREATE TABLE IF NOT EXISTS `PoiDbModel`(`poiId` TEXT, `lati` REAL, `loti` REAL, `title` TEXT, `snippet` TEXT, `addTime` INTEGER, `nevUserId` TEXT, PRIMARY KEY(`poiId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PoiDbModel model) {
    // Reads by column name; lati, loti and addTime take the reader's default when the column is
    // NULL or missing.
    model.poiId = cursor.getStringOrDefault("poiId");
    model.lati = cursor.getDoubleOrDefault("lati");
    model.loti = cursor.getDoubleOrDefault("loti");
    model.title = cursor.getStringOrDefault("title");
    model.snippet = cursor.getStringOrDefault("snippet");
    model.addTime = cursor.getLongOrDefault("addTime");
    model.nevUserId = cursor.getStringOrDefault("nevUserId");
  }

  @Override
  public final boolean exists(PoiDbModel model, DatabaseWrapper wrapper) {
    // A count query restricted by getPrimaryConditionClause, evaluated by hasData against the
    // wrapper passed in.
    return SQLite.selectCountOf()
    .from(PoiDbModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PoiDbModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on poiId alone; exists depends on this clause.
    clause.and(poiId.eq(model.poiId));
    return clause;
  }
}
