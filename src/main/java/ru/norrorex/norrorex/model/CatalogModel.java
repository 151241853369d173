/*
 * Holds a list of catalog items and answers lookups by position. setResponse must run first, since
 * the lookups, button edits and validation all index the stored list. The searches for the first
 * item of type "11" or "5" return the list size when no item matches. hashMapCheckForNeedFields
 * rebuilds the required fields from items whose req is "1" and checks a map of entered values
 * against them, returning readable messages.
 */
package ru.norrorex.norrorex.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonButtonState;

public class CatalogModel {

    private List<CatalogJsonResponse> response;
    /**
     * Mirrors the list size after a non-null setResponse; a null response leaves the previous
     * value.
     */
    public int catalogJsonSize;
    private String[] requestFieldArray;
    private Map<String,String> needFields;

    /**
     * Orders items by comparing their guid strings.
     */
    private final Comparator<CatalogJsonResponse> comparatorByGuid = (response1, response2) -> {
        return response1.getGuid().compareTo(response2.getGuid());
    };

    public List<CatalogJsonResponse> getResponse() {
        return response;
    }

    public boolean setResponse(List<CatalogJsonResponse> response) {
        // The list is stored even when null, so a false return means later lookups have no list to
        // index.
        this.response = response;
        if(response == null)
            return false;
        if(response.size() == 0)
            catalogJsonSize = 0;
        else
            catalogJsonSize = response.size();
        return true;
    }

    //получаем первое вхождение типа 11 в списке и возвращаем позицию
    public int getBankRecepientPosition() {
        int i;
        // When no item matches, i ends at the size: with 3 items and none of type "11" the result
        // is 3, so callers must check pos < size.
        for(i=0;i<getResponseSize();i++)
            if(getTypeItemByPostition(i).equals("11"))
                break;
        return i;
    }

    public int getButtonPosition() {
        int i;
        // Same search for type "5"; returns the size when none is found.
        for(i=0;i<getResponseSize();i++)
            if(getTypeItemByPostition(i).equals("5"))
                break;
        return i;
    }

    public void setButtonName(int pos,String name) {
        // The item fetched is the one in the list, so the name change already applies; set stores
        // it back at the same position.
        CatalogJsonResponse catalogJsonResponse = this.response.get(pos);
        catalogJsonResponse.setName(name);
       this.response.set(pos,catalogJsonResponse);
    }

    public void setButtonState(int pos, CommonButtonState commonButtonState) {
        CatalogJsonResponse catalogJsonResponse = this.response.get(pos);
        catalogJsonResponse.setCommonButtonState(commonButtonState);
        this.response.set(pos,catalogJsonResponse);
    }

    public CatalogJsonResponse getItem(int pos) {
        return response.get(pos);
    }

    public String getGuidItemByPostition(int position){
        return response.get(position).getGuid();
    }

    public String getTypeItemByPostition(int position){
        return response.get(position).getType();
    }

    public String getNameItemByPostition(int position){
        return response.get(position).getName();
    }


    public String[] getRequestFieldArray() {
        return requestFieldArray;
    }

    //разбираем Request_Field на составляющие
    public void parseButtonRequestField(int posBtn) {
        String requestField;
        try {
            requestField = response.get(posBtn).getRequestField();
            // For example "inn:phone" gives ["inn","phone"]; a value without ":" gives one part
            // and is rejected below.
            requestFieldArray = requestField.split(":");
            if(requestFieldArray.length<2) {
                requestFieldArray = null;
            }
        } catch(Throwable th) {
            requestFieldArray = null;
        }
    }

    public int getResponseSize() {
        return response.size();
    }

    private void setNeedFields() {
        // Keyed by request field with the item name as value; a repeated request field keeps the
        // last name.
        needFields = new HashMap<>();
        for(int i=0;i<response.size();i++) {
            if(!response.get(i).getReq().equals("1")) {
                continue;
            }
            String requestField = response.get(i).getRequestField();
            needFields.put(requestField,response.get(i).getName());
        }
    }

    public List<String> hashMapCheckForNeedFields(Map<String,String> map) {
        List<String> strValidation = new ArrayList<>();
        setNeedFields();
        int correctCount = 0;

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey().toString();
            String value;

            if(entry.getValue()==null)
                value = "";
            else
                value = entry.getValue().toString();

            // Every key except espNumber and type takes the default path: empty values are
            // skipped, others count as correct and clear their required entry. espNumber is
            // ignored, and type adds a message only when empty and never counts.
            switch(key) {
                default:
                    if(StrUtil.empty(value))
                        continue;
                    correctCount++;
                    if(!StrUtil.empty(needFields.get(key)))
                        needFields.remove(key);
                    break;
                case "espNumber":
                    break;
                case "type":
                    if(StrUtil.empty(value)) {
                        strValidation.add("Не заполнено поле TYPE платежа");
                    }
            }
        }
        // With needFields {inn→"ИНН", sum→"Сумма"} and entries {inn:"123", type:""}, the count is
        // 1 and inn is cleared, so the messages are the TYPE message and "Заполните:Сумма".
        if(correctCount==0) {
            strValidation.add("Не заполнено ни одно поле корректно");
        }

        if(needFields.size()!=0) {
            for (Map.Entry<String, String> entry : needFields.entrySet()) {
                strValidation.add("Заполните:" + entry.getValue().toString());
            }
        }
        return strValidation;
    }
}
