#!/usr/bin/env bash
# Starts the platform stand-in and the service as the README does, loads data, checks each job with curl.
cd "$(dirname "$0")/../.." && mvn -q compile || exit 1
P=http://127.0.0.1:8090 B=http://localhost:8080/web/pte/balancelist pass=0 fail=0
up() { for i in $(seq 180); do curl -so /dev/null "$@" && break; sleep 1; done; }
mvn -q compile exec:java -Dexec.mainClass=cn.com.qj.bff.stub.PlatformStub & platform=$!
up $P/um.userinfo.getUserinfo -d {}; mvn -q jetty:run & service=$!
trap 'kill $platform $service; wait; rm -f /tmp/jobs.$$; printf "\n%s passed, %s failed\n" $pass $fail' EXIT
up $B/getBalancelist.json
c() { curl -s -b /tmp/jobs.$$ -c /tmp/jobs.$$ "$@"; }
load() { local j=; for kv in "${@:2}"; do j+=",\"${kv%%=*}\":\"${kv#*=}\""; done; c $P/$1 -d "{${j:1}}" >/dev/null; }
check() { if grep -qE "$2" <<<"$3"; then pass=$((pass + 1)); else fail=$((fail + 1)); echo "FAIL $1: $3"; fi; }
ids() { grep -oE 'pteBalancelistId":[0-9]+' <<<"${1%%\"rows\"*}" | cut -d: -f2 | sort | tr '\n' ' '; }
flow() { c $B/saveBalancelist.json -d balancelistCode=$1 -d balanceType=$2 -d memberCode=$3 -d memberBcode=$4 -d dataState=0; }

check save '"success":true,"errorCode":null,"msg":"1"' "$(flow B1 shsettl U1 D1)"
for f in "B1 shsettl U2 D1" "B2 shsettl D1 X" "B2 other D1 X" "B3 shsettl U11 D1" "B4 shsettl V1 D2" "B5 shsettl Z Z"; do flow $f >/dev/null; done
check get '"memberCode":"U1".*"tenantCode":"00000000"' "$(c $B/getBalancelist.json -d pteBalancelistId=1)"
check get-no-id '^$' "$(c $B/getBalancelist.json)"
check page '^\{"list":\[\{"pteBalancelistId":2.*"total":2' "$(c $B/queryBalancelistPage.json -d balancelistCode=B1 -d rows=1 -d page=2)"
c $B/updateBalancelist.json -d pteBalancelistId=2 -d balancelistCode=B9 >/dev/null
check update '"balancelistCode":"B9","balanceType":"shsettl","memberCode":"U2"' "$(c $B/getBalancelist.json -d pteBalancelistId=2)"
check delete '"success":true' "$(c $B/deleteBalancelist.json -d pteBalancelistId=7)"
check delete-again '"success":false' "$(c $B/deleteBalancelist.json -d pteBalancelistId=7)"
check delete-no-id '"errorCode":"error"' "$(c $B/deleteBalancelist.json)"
check state '"success":true' "$(c $B/updateBalancelistState.json -d pteBalancelistId=1 -d dataState=1 -d oldDataState=0)"
check state-old '"success":false' "$(c $B/updateBalancelistState.json -d pteBalancelistId=1 -d dataState=2 -d oldDataState=0)"
check state-no-id '"errorCode":"error"' "$(c $B/updateBalancelistState.json)"

for u in U1=D1 U2=D1 U11=U1 V1=D2; do load um.userinfo.saveUserinfo userinfoCode=${u%=*} userinfoParentCode=${u#*=}; done
c localhost:8080/signIn -d userPcode=D1
check by-user '^3 $' "$(ids "$(c $B/queryBalancelistPageByUser.json)")"
check by-plat '^1 2 3 6 $' "$(ids "$(c $B/queryBalancelistPageByPlat.json -d memberCode=D1,D2)")"
check by-member-bcode '^1 2 5 $' "$(ids "$(c $B/queryBalancelistPageByMemberCcode.json)")"
r=$(c $B/queryBalancelistPageByMemberCcodeOnlyMy.json -d userinfoParentCode=U1)
check only-my '^1 2 5 $' "$(ids "$r")"
check only-my-total '"total":3' "$r"
check only-my-twice '^1 2 $' "$(ids "$(c $B/queryBalancelistPageByMemberCcodeOnlyMy.json -d userinfoParentCode=D1)")"

for k in C1=B1 C2=B1 C3=B2; do load oc.contract.saveContract contractBillcode=${k%=*} contractNbillcode=${k#*=} tenantCode=00000000; done
for k in C1 C1 C2 C3; do load oc.contractSettl.saveContractSettl contractBillcode=$k tenantCode=00000000; done
check batch '^\{"list":\[\{"contractBillcode":"C1".*\},\{"contractBillcode":"C1".*\},\{"contractBillcode":"C2".*\}\],' \
  "$(c $B/queryBalancelistBatchNumberPage.json --data-urlencode 'JsonMap={"balancelistCode":"B1"}')"
check batch-no-json '^$' "$(c $B/queryBalancelistBatchNumberPage.json)"
check batch-no-code '^$' "$(c $B/queryBalancelistBatchNumberPage.json -d 'JsonMap={}')"
[ $fail = 0 ]
