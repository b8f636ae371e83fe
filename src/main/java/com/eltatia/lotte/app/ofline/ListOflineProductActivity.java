/*
 * Lists, deletes and uploads stock records saved on the device while offline, for the one record
 * kind named by the intent's table extra. Each stored dbStockProduct row carries several parallel
 * lists indexed by product slot; fetchData flattens every matching row into one DataInfo per slot,
 * resolving outlet and product names from the local tables, and the RecyclerView adapter reads
 * that flattened list. A long press starts a multi-select action mode whose delete item removes
 * one slot from a row's parallel lists, or deletes the whole row when it holds a single product.
 * The send button confirms, then uploads the first row slot by slot and, after the last success,
 * deletes that row and starts again with the next one.
 */
package com.eltatia.lotte.app.ofline;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.ConnectionDetector;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.request.AverageSalesBody;
import com.eltatia.lotte.app.data.request.ExpiredBody;
import com.eltatia.lotte.app.data.request.OOSBody;
import com.eltatia.lotte.app.data.request.OpenEndingBody;
import com.eltatia.lotte.app.data.request.VisibilityBody;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbStockProduct;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.UploadUtils;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ListOflineProductActivity extends BaseActivity {

    /**
     * Key under which the multi-selector's selection state is written in onSaveInstanceState and
     * read back in onCreate.
     */
    private static final String TAG = "crimeListFragment";

    /**
     * Shared by the action-mode callback and every CrimeHolder, so taps on the rows and the delete
     * item work on the same set of selected positions.
     */
    private MultiSelector mMultiSelector = new MultiSelector();
    /**
     * Contextual action bar callback: it adds the selection menu when the mode starts and runs the
     * delete when that menu item is chosen.
     */
    private ModalMultiSelectorCallback mDeleteMode = new ModalMultiSelectorCallback(mMultiSelector) {
        @Override
        public boolean onCreateActionMode (ActionMode mode, Menu menu){

            // The base callback runs first so the selector's own setup is done before the menu is
            // added to the bar.
            super.onCreateActionMode(mode, menu);
            getMenuInflater().inflate(R.menu.menu_selected, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked (ActionMode mode, MenuItem item){
            switch (item.getItemId()) {
                case R.id.menu_item_delete:

                    mode.finish();

                    dbStockProduct data;

                    // Positions are checked from the highest down against the selector, with 0
                    // passed as the item id; removing a higher position first leaves the lower
                    // positions still to be visited unchanged.
                    for (int i = mStockProducts.size(); i >= 0; i--) {
                        if (mMultiSelector.isSelected(i, 0)) {

                            // The DataInfo at this position holds the stored row's id as a string
                            // and the product id of its slot; the row is reloaded from the
                            // database by that id so the edit works on the saved lists.
                            DataInfo deletaData = mStockProducts.get(i);
                            data = DataSupport.find(dbStockProduct.class, Long.parseLong(deletaData.id));

                            // A row holding several products only loses the slot of the selected
                            // product; a row with one product is removed in the else branch, so no
                            // row is left with empty lists.
                            if(data.getIdProduct().size() > 1){

                                // Each table listed here has its own branch.
                                if(table.equalsIgnoreCase("visibility")) {

                                    // Visibility rows keep eleven parallel lists, and each must
                                    // lose the same slot.
                                    List<String> dataListIdProduct = data.getIdProduct();
                                    List<String> dataListQty1 = data.getQlt();
                                    List<String> dataListQty2 = data.getQlt2();
                                    List<String> dataListKeterangan = data.getKeterangan();
                                    List<String> dataListAvaibility = data.getSelving();
                                    List<String> dataListOos = data.getOos();
                                    List<String> dataSI = data.getSI();
                                    List<String> dataSO = data.getSO();
                                    List<String> dataReturn = data.getRETURN();
                                    List<String> dataReason = data.getRETURN_REASON();
                                    List<String> dataListKet = data.getListKet();
                                    // indexOf gives the first slot holding this product id, and
                                    // that one index is removed from every list so they stay
                                    // aligned; with ids [A, B, C] and B selected the index is 1,
                                    // and each list drops its second entry.
                                    int indexChange = dataListIdProduct.indexOf(deletaData.id_product);
                                    dataListIdProduct.remove(indexChange);
                                    dataListQty1.remove(indexChange);
                                    dataListQty2.remove(indexChange);
                                    dataListKeterangan.remove(indexChange);
                                    dataListAvaibility.remove(indexChange);
                                    dataListKet.remove(indexChange);
                                    dataSI.remove(indexChange);
                                    dataSO.remove(indexChange);
                                    dataReturn.remove(indexChange);
                                    dataReason.remove(indexChange);
                                    dataListOos.remove(indexChange);

                                    // The shortened lists are written back through the setters
                                    // before save persists the row.
                                    data.setIdProduct(dataListIdProduct);
                                    data.setQlt(dataListQty1);
                                    data.setQlt2(dataListQty2);
                                    data.setKeterangan(dataListKeterangan);
                                    data.setSelving(dataListAvaibility);
                                    data.setOos(dataListOos);
                                    data.setListKet(dataListKet);
                                    data.setSI(dataSI);
                                    data.setSO(dataSO);
                                    data.setRETURN(dataReturn);
                                    data.setRETURN_REASON(dataReason);
                                    data.save();
                                }else if(table.equalsIgnoreCase("expired")) {

                                    // Expired rows keep a quantity, a date and a note per product,
                                    // removed at the same slot as the id.
                                    List<String> dataListIdProduct = data.getIdProduct();
                                    List<String> dataListQty1 = data.getQlt();
                                    List<String> dataListTgl = data.getListTgl();
                                    List<String> dataListKeterangan = data.getKeterangan();
                                    int indexChange = dataListIdProduct.indexOf(deletaData.id_product);
                                    dataListIdProduct.remove(indexChange);
                                    dataListQty1.remove(indexChange);
                                    dataListTgl.remove(indexChange);
                                    dataListKeterangan.remove(indexChange);
                                    data.setIdProduct(dataListIdProduct);
                                    data.setQlt(dataListQty1);
                                    data.setListTgl(dataListTgl);
                                    data.setKeterangan(dataListKeterangan);
                                    data.save();
                                }else if(table.equalsIgnoreCase("OE")) {

                                    // The OE branch trims ten lists; the RETURN list is held in a
                                    // local named for notes and the ListKet list in one named for
                                    // returns, and each goes back through its own setter.
                                    List<String> dataListIdProduct = data.getIdProduct();
                                    List<String> dataListSF = data.getSF();
                                    List<String> dataListSI = data.getSI();
                                    List<String> dataListSA = data.getSA();
                                    List<String> dataListSO = data.getSO();
                                    List<String> dataListKet = data.getRETURN();
                                    List<String> dataListReason = data.getRETURN_REASON();
                                    List<String> dataListKetReturn = data.getListKet();
                                    List<String> dataListSelving = data.getSelving();
                                    List<String> dataListOos = data.getOos();
                                    int indexChange = dataListIdProduct.indexOf(deletaData.id_product);
                                    dataListIdProduct.remove(indexChange);
                                    dataListSF.remove(indexChange);
                                    dataListSI.remove(indexChange);
                                    dataListSA.remove(indexChange);
                                    dataListSO.remove(indexChange);
                                    dataListKetReturn.remove(indexChange);
                                    dataListSelving.remove(indexChange);
                                    dataListKet.remove(indexChange);
                                    dataListReason.remove(indexChange);
                                    dataListOos.remove(indexChange);
                                    data.setIdProduct(dataListIdProduct);
                                    data.setSF(dataListSF);
                                    data.setSI(dataListSI);
                                    data.setSA(dataListSA);
                                    data.setSO(dataListSO);
                                    data.setListKet(dataListKetReturn);
                                    data.setSelving(dataListSelving);
                                    data.setOos(dataListOos);
                                    data.setRETURN(dataListKet);
                                    data.setRETURN_REASON(dataListReason);
                                    data.save();
                                }else if(table.equalsIgnoreCase("SA") || table.equalsIgnoreCase("SI") || table.equalsIgnoreCase("SF") || table.equalsIgnoreCase("SO")) {

                                    // The SA, SI, SF and SO kinds share one layout of product ids
                                    // and quantities.
                                    List<String> dataListIdProduct = data.getIdProduct();
                                    List<String> dataListQty1 = data.getQlt();
                                    int indexChange = dataListIdProduct.indexOf(deletaData.id_product);
                                    dataListIdProduct.remove(indexChange);
                                    dataListQty1.remove(indexChange);
                                    data.setIdProduct(dataListIdProduct);
                                    data.setQlt(dataListQty1);
                                    // An SI row also drops the slot's date, so its date list stays
                                    // as long as its id list.
                                    if(table.equalsIgnoreCase("SI")) {
                                        List<String> dataListTgl = data.getListTgl();
                                        dataListTgl.remove(indexChange);
                                        data.setListTgl(dataListTgl);
                                    }
                                    data.save();
                                }else if(table.equalsIgnoreCase("avarage_sales")) {

                                    // Average sales rows keep a quantity and a note per product.
                                    List<String> dataListIdProduct = data.getIdProduct();
                                    List<String> dataListQty1 = data.getQlt();
                                    List<String> dataListKeterangan = data.getKeterangan();
                                    int indexChange = dataListIdProduct.indexOf(deletaData.id_product);
                                    dataListIdProduct.remove(indexChange);
                                    dataListQty1.remove(indexChange);
                                    dataListKeterangan.remove(indexChange);
                                    data.setIdProduct(dataListIdProduct);
                                    data.setQlt(dataListQty1);
                                    data.setKeterangan(dataListKeterangan);
                                    data.save();
                                }else if(table.equalsIgnoreCase("po")) {

                                    // Purchase order rows keep eight parallel lists, including
                                    // store name, SKU, expiry and order number, each trimmed at
                                    // the same slot.
                                    List<String> dataListIdProduct = data.getIdProduct();
                                    List<String> dataListQty1 = data.getQlt();
                                    List<String> dataListQty2 = data.getQlt2();
                                    List<String> dataListKeterangan = data.getKeterangan();
                                    List<String> dataListNamaToko = data.getNama_toko();
                                    List<String> dataSku = data.getSku();
                                    List<String> dataListExpired = data.getExpired_po();
                                    List<String> dataNoPo = data.getNo_po();
                                    int indexChange = dataListIdProduct.indexOf(deletaData.id_product);
                                    dataListIdProduct.remove(indexChange);
                                    dataListQty1.remove(indexChange);
                                    dataListQty2.remove(indexChange);
                                    dataListNamaToko.remove(indexChange);
                                    dataListKeterangan.remove(indexChange);
                                    dataSku.remove(indexChange);
                                    dataListExpired.remove(indexChange);
                                    dataNoPo.remove(indexChange);

                                    data.setIdProduct(dataListIdProduct);
                                    data.setQlt(dataListQty1);
                                    data.setQlt2(dataListQty2);
                                    data.setListKet(dataListKeterangan);
                                    data.setNama_toko(dataListNamaToko);
                                    data.setSku(dataSku);
                                    data.setExpired_po(dataListExpired);
                                    data.setNo_po(dataNoPo);
                                    data.save();
                                }else if(table.equalsIgnoreCase("oos")) {

                                    // OOS rows keep quantity, note and shelving lists next to the
                                    // ids.
                                    List<String> dataListIdProduct = data.getIdProduct();
                                    List<String> dataListQty1 = data.getQlt();
                                    List<String> dataListKeterangan = data.getKeterangan();
                                    List<String> dataListAvaibility = data.getSelving();
                                    int indexChange = dataListIdProduct.indexOf(deletaData.id_product);
                                    dataListIdProduct.remove(indexChange);
                                    dataListQty1.remove(indexChange);
                                    dataListKeterangan.remove(indexChange);
                                    dataListAvaibility.remove(indexChange);

                                    data.setIdProduct(dataListIdProduct);
                                    data.setQlt(dataListQty1);
                                    data.setListKet(dataListKeterangan);
                                    data.setSelving(dataListAvaibility);
                                    data.save();
                                } else if(table.equalsIgnoreCase("SPO")) {

                                    // In SPO rows the note list holds the photo path that
                                    // sendDataByProduct uploads, so removing this slot also drops
                                    // that photo from a later upload.
                                    List<String> dataListIdProduct = data.getIdProduct();
                                    List<String> dataListQty1 = data.getQlt();
                                    List<String> dataListQty2 = data.getQlt2();
                                    List<String> dataListKeterangan = data.getKeterangan();
                                    List<String> dataPeriode = data.getPERIODE();
                                    int indexChange = dataListIdProduct.indexOf(deletaData.id_product);
                                    dataListIdProduct.remove(indexChange);
                                    dataListQty1.remove(indexChange);
                                    dataListQty2.remove(indexChange);
                                    dataListKeterangan.remove(indexChange);
                                    dataPeriode.remove(indexChange);
                                    data.setIdProduct(dataListIdProduct);
                                    data.setQlt(dataListQty1);
                                    data.setQlt2(dataListQty2);
                                    data.setKeterangan(dataListKeterangan);
                                    data.setPERIODE(dataPeriode);
                                    data.save();
                                }
                            }else {
                                // Single-product row: the whole stored row is removed by its id
                                // instead of being left with empty lists.
                                DataSupport.delete(dbStockProduct.class, Long.parseLong(deletaData.id));
                            }

                            // mStockProducts is rebuilt from the database after each change so the
                            // adapter's positions match the stored rows, then the removed position
                            // is announced to the RecyclerView.
                            fetchData();
                            mRecyclerView.getAdapter().notifyItemRemoved(i);
                        }
                    }

                    // Selections are cleared only after every selected position has been handled.
                    mMultiSelector.clearSelections();
                    return true;
                // Menu items other than delete are not handled here.
                default:
                    return false;
            }
        }
    };

    /**
     * Intent extra whose value is the record kind; it filters the stored rows by flag and chooses
     * the title, the summary text and the delete branch.
     */
    public static final String EXTRA_TABLE = "extra_table";
    private boolean mSubtitleVisible;
    /**
     * Flattened display list with one entry per product slot of every matching row; the adapter
     * and the delete code both index into it.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();
    /**
     * Record kind read from EXTRA_TABLE in onCreate and compared case-insensitively throughout.
     */
    private String table;

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    /**
     * Row currently being uploaded; sendData sets it to the first stored row before the chain of
     * requests starts.
     */
    private dbStockProduct tempData = null;
    /**
     * Index of the next product slot to send within tempData; the response callback compares it
     * with the row's product count.
     */
    private int nTemp = 0;
    /**
     * Rows matching the current kind at the last fetchData; sendData uploads its first element.
     */
    private List<dbStockProduct> stockAll;
    /**
     * Retrofit instance injected in onCreate, used both to create the ServiceAPI client and to
     * turn error bodies into ErrorInfo.
     */
    @Inject
    Retrofit service;

    /**
     * Sends product slot i of a stored row, where item is the product id at that slot, choosing
     * the endpoint by the row's flag. Each success moves to the next slot; for a row with three
     * products the calls go to slots 0, 1 and 2, and after the third success nTemp equals 3, so
     * the row is deleted and sendData moves on to the next row. An error response or a failure
     * stops the chain and keeps the row stored.
     */
    private void sendDataByProduct(final String item, final dbStockProduct data, final int i) {

        // One callback serves every endpoint below, since each returns SuccessResponses.
        retrofit2.Callback<SuccessResponses> insertProduct = new retrofit2.Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                // The progress dialog shown before each enqueue is hidden on every outcome.
                hideDialog();

                if (response.isSuccessful()) {

                    nTemp++;
                    // Reaching the row's product count means every slot of this row was accepted
                    // by the server.
                    if (nTemp == data.getIdProduct().size()) {

                        // Only after the last slot is the row removed; sendData then refetches and
                        // starts the next remaining row at slot 0.
                        DataSupport.delete(dbStockProduct.class, Long.parseLong(data.getId()));
                        sendData();

                    }else {

                        // When the chain starts from sendData, tempData and data are the same row,
                        // so this sends the slot that nTemp now points to.
                        sendDataByProduct(tempData.getIdProduct().get(nTemp), tempData, nTemp);
                    }

                }else {

                    // A non-success response is converted into ErrorInfo through Retrofit's
                    // converter, with null passed on when reading the body fails; nTemp is not
                    // advanced and the row stays stored, so a later send starts again at slot 0 of
                    // the first row.
                    Converter<ResponseBody, ErrorInfo> converter =
                            service.responseBodyConverter(ErrorInfo.class, new Annotation[0]);

                    ErrorInfo error;
                    try {
                        error = converter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = null;
                    }
                    handleErrorzResponse(error);
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                // A network failure also stops the chain with the row still stored.
                hideDialog();
                handleFailureAPI(t);
            }
        };

        // Each branch below builds a request holding only slot i of the row's lists together with
        // the row's principle, outlet, user and date.
        if (data.getFlag().equalsIgnoreCase("expired")) {

            List<ExpiredBody> bodys = new ArrayList<>();
            // Expired requests carry the slot's own date from ListTgl as well as the row's date.
            bodys.add(new ExpiredBody(data.getIdPrinciple(), data.getIdOutlet(), item, data.getQlt().get(i), data.getKeterangan().get(i), data.getIdUser(), data.getListTgl().get(i), data.getDate(), "1"));

            showDialog("Sending Data");

            service.create(ServiceAPI.class).insertExpired(bodys).enqueue(insertProduct);

        }else if (data.getFlag().equalsIgnoreCase("oos")) {

            List<OOSBody> bodys = new ArrayList<>();

            bodys.add(new OOSBody(data.getIdPrinciple(), data.getIdOutlet(), item, data.getQlt().get(i), data.getKeterangan().get(i), data.getIdUser(), data.getDate(),data.getSelving().get(i)));

            showDialog("Sending Data");

            service.create(ServiceAPI.class).insertOOS(bodys).enqueue(insertProduct);

        }else if (data.getFlag().equalsIgnoreCase("SPO")) {



            // SPO is sent as multipart: each per-slot value is wrapped in a one-element list, and
            // the slot's note entry is read as a file path and attached under photo[].
            List<MultipartBody.Part> images = new ArrayList<>();
            List<RequestBody> Qty1 = new ArrayList<>();
            List<RequestBody> Qty2 = new ArrayList<>();
            List<RequestBody> periode = new ArrayList<>();
            List<RequestBody> id_product = new ArrayList<>();

            RequestBody pri_id = UploadUtils.createPartFromString(data.getIdPrinciple());
            RequestBody out_id = UploadUtils.createPartFromString(data.getIdOutlet());
            RequestBody user_id = UploadUtils.createPartFromString(data.getIdUser());
            RequestBody date = UploadUtils.createPartFromString(data.getDate());

            images.add(UploadUtils.prepareFilePart("photo[]", data.getKeterangan().get(i)));
            Qty1.add(UploadUtils.createPartFromString(data.getQlt().get(i)));
            Qty2.add(UploadUtils.createPartFromString(data.getQlt2().get(i)));
            periode.add(UploadUtils.createPartFromString(data.getPERIODE().get(i)));
            id_product.add(UploadUtils.createPartFromString(item));

            showDialog("Sending Data");

            service.create(ServiceAPI.class).insertSalesByPrintOut(images, pri_id, out_id, id_product, Qty1, Qty2, periode, user_id, date).enqueue(insertProduct);

        }else if (data.getFlag().equalsIgnoreCase("OE")) {

            List<OpenEndingBody> bodys = new ArrayList<>();
            // The open ending request takes its SF, SI, SA, SO, shelving, note, OOS and return
            // values all from slot i, with the row's date passed in two positions.
            bodys.add(new OpenEndingBody(data.getIdPrinciple(), data.getIdOutlet(), item, data.getSF().get(i), data.getSI().get(i), data.getSA().get(i), data.getSO().get(i), "", data.getIdUser(), data.getDate(), "1", data.getSelving().get(i), data.getDate(), data.getListKet().get(i), data.getOos().get(i), data.getRETURN().get(i), data.getRETURN_REASON().get(i)));

            showDialog("Sending Data");

            service.create(ServiceAPI.class).insertOpenEnding(bodys).enqueue(insertProduct);

        }else if (data.getFlag().equalsIgnoreCase("avarage_sales")) {

            List<AverageSalesBody> bodys = new ArrayList<>();
            bodys.add(new AverageSalesBody(data.getIdPrinciple(), data.getIdOutlet(), item, data.getQlt().get(i), data.getKeterangan().get(i), data.getIdUser(),data.getDate(), "1"));

            showDialog("Sending Data");

            service.create(ServiceAPI.class).insertAverageSales(bodys).enqueue(insertProduct);
        }else if (data.getFlag().equalsIgnoreCase("visibility")) {

            List<VisibilityBody> bodys = new ArrayList<>();
            bodys.add(new VisibilityBody(data.getIdPrinciple(), data.getIdOutlet(), item, data.getQlt().get(i), data.getQlt2().get(i), data.getKeterangan().get(i), data.getIdUser(),data.getDate(), "1", data.getSelving().get(i), data.getOos().get(i), data.getListKet().get(i), data.getSI().get(i), data.getRETURN().get(i), data.getSO().get(i), data.getRETURN_REASON().get(i)));

            showDialog("Sending Data");

            service.create(ServiceAPI.class).insertVisibility(bodys).enqueue(insertProduct);

        }else if (data.getFlag().equalsIgnoreCase("po")) {


            // Purchase orders are also multipart, with one-element lists per field and an optional
            // photo.
            List<MultipartBody.Part> images = new ArrayList<>();
            List<RequestBody> idProduct = new ArrayList<>();
            List<RequestBody> sku = new ArrayList<>();
            List<RequestBody> noPO = new ArrayList<>();
            List<RequestBody> Qty1 = new ArrayList<>();
            List<RequestBody> Qty2 = new ArrayList<>();
            List<RequestBody> expired = new ArrayList<>();
            List<RequestBody> keterangan = new ArrayList<>();
            List<RequestBody> fileName = new ArrayList<>();

            RequestBody pri_id = UploadUtils.createPartFromString(data.getIdPrinciple());
            RequestBody out_id = UploadUtils.createPartFromString(data.getIdOutlet());
            RequestBody user_id = UploadUtils.createPartFromString(data.getIdUser());
            RequestBody date = UploadUtils.createPartFromString(data.getDate());
            RequestBody hapus = UploadUtils.createPartFromString("1");

            // A blank store-name entry means no file part is attached and that blank value is sent
            // as the file name; otherwise the entry is read as a file path, uploaded under photo[]
            // and its base name sent, so a path ending in po1.jpg sends po1.jpg.
            if(StringUtils.isBlank(data.getNama_toko().get(i))){

                fileName.add(UploadUtils.createPartFromString(data.getNama_toko().get(i)));
            }else {

                images.add(UploadUtils.prepareFilePart("photo[]", data.getNama_toko().get(i)));
                File file = new File(data.getNama_toko().get(i));
                fileName.add(UploadUtils.createPartFromString(file.getName()));
            }

            // The product id is read from the row at slot i, the same value passed in as item.
            idProduct.add(UploadUtils.createPartFromString(data.getIdProduct().get(i)));
            sku.add(UploadUtils.createPartFromString(data.getSku().get(i)));
            noPO.add(UploadUtils.createPartFromString(data.getNo_po().get(i)));
            Qty1.add(UploadUtils.createPartFromString(data.getQlt().get(i)));
            Qty2.add(UploadUtils.createPartFromString(data.getQlt2().get(i)));
            expired.add(UploadUtils.createPartFromString(data.getExpired_po().get(i)));
            keterangan.add(UploadUtils.createPartFromString(data.getKeterangan().get(i)));

            showDialog("Sending Data");

            service.create(ServiceAPI.class).insertPo(images, pri_id, out_id, idProduct,sku, noPO, Qty1, expired, Qty2, keterangan, user_id, date, hapus, fileName).enqueue(insertProduct);
        }else if (data.getFlag().matches("SA|SI|SF|SO")) {

            // As their screens post them online; only SI keeps a date per product.
            showDialog("Sending Data");

            // The date argument is the slot's own date for SI rows and the row's date for the
            // other stock kinds; the user name comes from SessionManager and the flag itself is
            // sent as the stock kind.
            service.create(ServiceAPI.class).insertStock(data.getIdPrinciple(), data.getIdOutlet(), item, data.getFlag().equals("SI") ? data.getListTgl().get(i) : data.getDate(), data.getIdUser(), new SessionManager(this).getNamaUser(), data.getQlt().get(i), data.getFlag()).enqueue(insertProduct);
        }
    }

    /**
     * Refetches the rows and refreshes the list so rows deleted after upload disappear, then
     * starts the upload chain with the first remaining row at slot 0; with no rows left it shows a
     * toast, which is also what happens once the last row has been uploaded and deleted.
     */
    private void sendData(){

        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();

        if (stockAll.size() > 0) {

            tempData = stockAll.get(0);

            // A null first row ends the run with a toast and no request.
            if (tempData == null) {

                Toast.makeText(this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();

                return;
            }

            // The counter is reset because the response callback compares it with this row's
            // product count.
            nTemp = 0;

            sendDataByProduct(tempData.getIdProduct().get(nTemp), tempData, nTemp);

        }else {

            Toast.makeText(this, "Data kosong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Send button handler: without a connection it only shows a short toast; with one it asks for
     * confirmation, and only the positive button starts sendData.
     */
    @OnClick(R.id.fab)
    public void onKirim(){

        ConnectionDetector cd;
        cd = new ConnectionDetector(this);
        if(!cd.isConnectingToInternet())
        {
            Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
        }else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("KIRIM DATA");
            builder.setMessage("Anda yakin akan kirim data ke server ?");
            builder.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    sendData();
                }
            });

            builder.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);
        // Views are bound here and the Retrofit field is injected on the next line; both must be
        // done before fetchData, the adapter setup or any upload runs.
        ButterKnife.bind(this);

        ((Application) getApplication()).obtain().inject(this);

        mSubtitleVisible = false;

        if (mSubtitleVisible) {

            getActionBar().setSubtitle("subtitle");
        }

        // Selections saved under TAG are restored, and if the selector is still selectable the
        // action mode is started again with clear-on-prepare off, so the restored selections are
        // not wiped when the bar is prepared.
        if (mMultiSelector != null) {

            if (savedInstanceState != null) {

                mMultiSelector.restoreSelectionStates(savedInstanceState.getBundle(TAG));
            }

            if (mMultiSelector.isSelectable()) {

                if (mDeleteMode != null) {

                    mDeleteMode.setClearOnPrepare(false);
                    startSupportActionMode(mDeleteMode);
                }
            }
        }

        // The extra is required: table must be set before fetchData filters by it, and a missing
        // extra leaves it null for the equalsIgnoreCase calls below.
        table = getIntent().getStringExtra(EXTRA_TABLE);

        fetchData();

        // Titles depend on the kind; SI has no branch here, so it keeps the activity's default
        // title.
        if(table.equalsIgnoreCase("visibility")) {

            setTitle("List Visibility");

        }else if(table.equalsIgnoreCase("SO")) {

            setTitle("List Sell Out");

        }else if(table.equalsIgnoreCase("expired")) {

            setTitle("List Expired");

        }else if(table.equalsIgnoreCase("SA")) {

            setTitle("List Ending Stock");

        }else if(table.equalsIgnoreCase("oos")) {

            setTitle("List Out Of Stock");

        }else if(table.equalsIgnoreCase("OE")) {

            setTitle("List Open Ending Stock");

        }else if(table.equalsIgnoreCase("SF")) {

            setTitle("List Open Stock");

        }else if(table.equalsIgnoreCase("avarage_sales")) {

            setTitle("List Average Sales");
        }else if(table.equalsIgnoreCase("po")) {

            setTitle("List Purchase Order");

        }else if(table.equalsIgnoreCase("SPO")) {

            setTitle("List Sales Print Out");
        }

        // The adapter reads mStockProducts directly, so fetchData must have filled it before the
        // first layout.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());
    }

    /**
     * Loads every row whose flag equals the current kind and rebuilds mStockProducts with one
     * DataInfo per product slot. Outlet and product names come from the local tables; when several
     * rows match, the last one's name is kept, and when none match the name stays empty. The
     * summary text reads the same slot from the kind's lists, so a visibility row with quantities
     * 5 and 12 at a slot gives "Visibility : 5, SOH : 12, Avaibility : " followed by that slot's
     * shelving value.
     */
    private void fetchData(){

        stockAll = DataSupport.where("flag = ?", table).find(dbStockProduct.class);
        mStockProducts.clear();
        for(dbStockProduct datas : stockAll){

            // Slot counter that moves with the product ids, so the other parallel lists are read
            // at the same position.
            int i = 0;

            for(String item : datas.getIdProduct() ){

                // The outlet is looked up again for every slot, although it depends only on the
                // row; the column name is used as written.
                List<dbOutlet> outlets = DataSupport.where("idOUtlet = ?", datas.getIdOutlet()).find(dbOutlet.class);
                List<dbProduct> products = DataSupport.where("idProduct = ?", item).find(dbProduct.class);

                String temp_outlet = "";
                for(dbOutlet outlet : outlets){

                    temp_outlet = outlet.getNama();
                }

                String temp_product = "";
                for(dbProduct product : products){

                    temp_product = product.getNama();
                }

                String keterangan = "";

                if(table.equalsIgnoreCase("visibility")) {

                    keterangan = "Visibility : "+datas.getQlt().get(i)+", SOH : "+datas.getQlt2().get(i)+", Avaibility : "+datas.getSelving().get(i);
                }else if(table.equalsIgnoreCase("SO")) {

                    keterangan = "Sell Out : "+datas.getQlt().get(i);
                }else if(table.equalsIgnoreCase("expired")) {

                    keterangan = "Expired : "+datas.getListTgl().get(i)+", Quantity : "+datas.getQlt().get(i);
                }else if(table.equalsIgnoreCase("SA")) {

                    keterangan = "Stock Akhir : "+datas.getQlt().get(i);
                }else if(table.equalsIgnoreCase("oos")) {

                    keterangan = "Out Of Stock : "+datas.getQlt().get(i);
                }else if(table.equalsIgnoreCase("OE")) {

                    keterangan = "SF : "+datas.getSF().get(i)+", SI : "+datas.getSI().get(i)+", SA : "+datas.getSA().get(i);
                }else if(table.equalsIgnoreCase("SF")) {

                    keterangan = "Stock Awal : "+datas.getQlt().get(i);
                }else if(table.equalsIgnoreCase("po")) {

                    keterangan = "Nama Toko : "+datas.getNama_toko().get(i)+", Quantity : "+datas.getQlt().get(i);
                }else if(table.equalsIgnoreCase("avarage_sales")) {

                    keterangan = "Average Sales : "+datas.getQlt().get(i);
                }else if(table.equalsIgnoreCase("SPO")) {

                    keterangan = "Sales By Print Out : "+datas.getQlt().get(i);
                }

                // The row id goes along as a string so the delete code can parse it back and
                // reload the row; the product id is kept to find its slot again.
                DataInfo data = new DataInfo(datas.getId(), temp_outlet, item, temp_product, keterangan);
                mStockProducts.add(data);

                i++;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the selection state under TAG, matching the restore in onCreate.
        outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only redraws the list from the current mStockProducts; it does not query the database
        // again.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu_add items to the toolbar; selections of them are left to the base class.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        // The context menu reuses the same selection menu as the action mode.
        getMenuInflater().inflate(R.menu.menu_selected, menu);
    }

    private void selectCrime(DataInfo db) {

    }

    /**
     * Adapter whose positions map one-to-one onto mStockProducts, so that list must be rebuilt
     * before any notify call.
     */
    private class CrimeAdapter extends RecyclerView.Adapter<CrimeHolder> {

        @Override
        public CrimeHolder onCreateViewHolder(ViewGroup parent, int pos) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.list_item_ofline_product, parent, false);
            return new CrimeHolder(view);
        }

        @Override
        public void onBindViewHolder(CrimeHolder holder, int position) {

            // Each bound holder keeps its DataInfo for the click handlers below.
            DataInfo db = mStockProducts.get(position);
            holder.bindCrime(db);
        }

        @Override
        public int getItemCount() { return mStockProducts.size(); }
    }

    /**
     * Row holder tied to the shared multi-selector, so its look follows whether its position is
     * selected.
     */
    private class CrimeHolder extends SwappingHolder implements View.OnClickListener, View.OnLongClickListener {

        private final TextView nama_outlet, nama_product, keterangan;
        private DataInfo db;

        public CrimeHolder(View view) {
            super(view, mMultiSelector);

            nama_outlet = (TextView) view.findViewById(R.id.nama_outlet);
            nama_product = (TextView) view.findViewById(R.id.nama_product);
            keterangan = (TextView) view.findViewById(R.id.keterangan);

            view.setOnClickListener(this);
            view.setLongClickable(true);
            view.setOnLongClickListener(this);
        }

        /**
         * Shows the outlet name, product name and the kind-specific summary built in fetchData.
         */
        public void bindCrime(DataInfo outlet) {

            db = outlet;

            nama_outlet.setText(db.outlet);
            nama_product.setText(db.product);
            keterangan.setText(db.keterangan);
            keterangan.setVisibility(View.VISIBLE);
        }

        public void onClick(View v) {

            // A tap before the holder has been bound is ignored.
            if (db == null) return;

            // tapSelection toggles this row while selection mode is on and returns true; otherwise
            // the tap is passed to selectCrime.
            if (!mMultiSelector.tapSelection(this)) {

                selectCrime(db);
            }
        }

        /**
         * A long press starts the delete action mode, marks this row selected and returns true to
         * consume the event.
         */
        public boolean onLongClick(View v) {
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(this, true);
            return true;
        }
    }
}
