/*
 * DBFlow adapter that maps CarControlHistoryModel to the CarControlHistoryModel table. Typed
 * Property constants name each column for queries. The bind methods copy model fields into insert,
 * update and delete statements in the same column order as the SQL strings returned below.
 * loadFromCursor fills a model from a result row. exists and getPrimaryConditionClause look rows
 * up by pskId alone.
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

public final class CarControlHistoryModel_Table extends ModelAdapter<CarControlHistoryModel> {
  /**
   * Property constants let queries name columns type-safely, such as
   * CarControlHistoryModel_Table.vin.eq(x).
   */
  public static final Property<String> pskId = new Property<String>(CarControlHistoryModel.class, "pskId");

  public static final Property<Long> operateTime = new Property<Long>(CarControlHistoryModel.class, "operateTime");

  public static final Property<String> nevUserId = new Property<String>(CarControlHistoryModel.class, "nevUserId");

  public static final Property<String> vin = new Property<String>(CarControlHistoryModel.class, "vin");

  public static final Property<Integer> controlType = new Property<Integer>(CarControlHistoryModel.class, "controlType");

  public static final Property<String> title = new Property<String>(CarControlHistoryModel.class, "title");

  /**
   * Column order here matches the insert and update SQL and the bind indexes.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{pskId, operateTime, nevUserId, vin, controlType, title};

  public CarControlHistoryModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CarControlHistoryModel> getModelClass() {
    return CarControlHistoryModel.class;
  }

  @Override
  public final String getTableName() {
    return "`CarControlHistoryModel`";
  }

  @Override
  public final CarControlHistoryModel newInstance() {
    return new CarControlHistoryModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks, so "pskId" and "`pskId`" both match; any other name throws
    // instead of returning null.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`pskId`":
        return pskId;
      case "`operateTime`":
        return operateTime;
      case "`nevUserId`":
        return nevUserId;
      case "`vin`":
        return vin;
      case "`controlType`":
        return controlType;
      case "`title`":
        return title;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CarControlHistoryModel model) {
    // Keys carry backticks to match the quoted column names in the SQL; null strings are stored as
    // NULL.
    values.put("`pskId`", model.pskId);

    values.put("`operateTime`", model.operateTime);

    values.put("`nevUserId`", model.nevUserId);

    values.put("`vin`", model.vin);

    values.put("`controlType`", model.controlType);

    values.put("`title`", model.title);

  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CarControlHistoryModel model, int start) {
    // Indexes are offset by start; with start 0 the six values fill placeholders 1 to 6 of the
    // compiled insert.
    statement.bindStringOrNull(start + 1, model.pskId);

    statement.bindLong(start + 2, model.operateTime);

    statement.bindStringOrNull(start + 3, model.nevUserId);

    statement.bindStringOrNull(start + 4, model.vin);

    statement.bindLong(start + 5, model.controlType);

    statement.bindStringOrNull(start + 6, model.title);

  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CarControlHistoryModel model) {
    // Placeholders 1 to 6 fill the SET list; placeholder 7 is the WHERE key.
    statement.bindStringOrNull(1, model.pskId);

    statement.bindLong(2, model.operateTime);

    statement.bindStringOrNull(3, model.nevUserId);

    statement.bindStringOrNull(4, model.vin);

    statement.bindLong(5, model.controlType);

    statement.bindStringOrNull(6, model.title);

    // Binds the key a second time for WHERE `pskId`=?, so the update targets the row whose key
    // equals the model's current pskId.
    statement.bindStringOrNull(7, model.pskId);

  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CarControlHistoryModel model) {
    // The delete SQL has a single placeholder, the key.
    statement.bindStringOrNull(1, model.pskId);

  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists all six columns, because the key is a caller-set string rather than generated.
    return "INSERT INTO `CarControlHistoryModel`(`pskId`,`operateTime`,`nevUserId`,`vin`,`controlType`,`title`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CarControlHistoryModel` SET `pskId`=?,`operateTime`=?,`nevUserId`=?,`vin`=?,`controlType`=?,`title`=? WHERE `pskId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CarControlHistoryModel` WHERE `pskId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Without NOT NULL, a save with a null pskId is not rejected by this schema.
    return "CREATE TABLE IF NOT EXISTS `CarControlHistoryModel`(`pskId` TEXT, `operateTime` INTEGER, `nevUserId` TEXT, `vin` TEXT, `controlType` INTEGER, `title` TEXT, PRIMARY KEY(`pskId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CarControlHistoryModel model) {
    // Missing or null columns fall back to defaults, null for strings and 0 for numbers, rather
    // than throwing.
    model.pskId = cursor.getStringOrDefault("pskId");
    model.operateTime = cursor.getLongOrDefault("operateTime");
    model.nevUserId = cursor.getStringOrDefault("nevUserId");
    model.vin = cursor.getStringOrDefault("vin");
    model.controlType = cursor.getIntOrDefault("controlType");
    model.title = cursor.getStringOrDefault("title");
  }

  @Override
  public final boolean exists(CarControlHistoryModel model, DatabaseWrapper wrapper) {
    // Counts rows matching the key; the result decides whether save updates or inserts.
    return SQLite.selectCountOf()
    .from(CarControlHistoryModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CarControlHistoryModel model) {
    // The clause holds only pskId, since the key has just that one column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(pskId.eq(model.pskId));
    return clause;
  }
}
